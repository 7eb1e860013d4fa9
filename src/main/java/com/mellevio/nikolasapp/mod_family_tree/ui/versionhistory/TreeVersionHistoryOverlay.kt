package com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * Shows the version history dialog as a ComposeView added to the activity's content. At most one
 * view and one lifecycle observer are held at a time.
 */
class TreeVersionHistoryOverlay(private val activity: FragmentActivity) {
    private val debug = DebugLogger(TreeVersionHistoryOverlay::class)
    private var composeView: ComposeView? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    /** Replaces any overlay already shown. Failures are logged instead of thrown. */
    fun show(treeInfo: FamilyTreeInfo, userId: Int, onRestored: () -> Unit) {
        try {
            debug.log(1) { "show() called for tree=${treeInfo.tree_id}, root=${treeInfo.root_person_id}" }
            // Runs first so that repeated calls do not stack views or observers.
            dismiss()
            lifecycleObserver = LifecycleEventObserver { _, event ->
                // Removes the view and the observer when the activity is destroyed.
                if (event == Lifecycle.Event.ON_DESTROY) dismiss()
            }
            activity.lifecycle.addObserver(lifecycleObserver!!)
            val newComposeView = ComposeView(activity).apply {
                // Drawn over sibling content with lower elevation.
                elevation = 100f
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    UnifiedAppTheme {
                        TreeVersionHistoryDialogCompose(
                            treeInfo,
                            userId,
                            { dismiss() },
                            onRestored,
                            activity.lifecycleScope
                        )
                    }
                }
            }
            composeView = newComposeView
            activity.addContentView(
                newComposeView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        } catch (e: Exception) {
            debug.error("Error showing TreeVersionHistoryOverlay: ${e.message}", e)
        }
    }

    /** Can be called when nothing is shown. */
    fun dismiss() {
        try {
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            lifecycleObserver = null
            composeView?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
            composeView = null
        } catch (e: Exception) {
            debug.error("Error dismissing TreeVersionHistoryOverlay: ${e.message}", e)
        }
    }
}
