package com.mellevio.nikolasapp.mod_family_tree.ui.sharing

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
 * Shows the share dialog in a full-screen ComposeView laid over the activity's content. Each
 * instance keeps at most one view and one lifecycle observer at a time.
 */
class ShareGiveOverlay(private val activity: FragmentActivity) {
    private val debug = DebugLogger(ShareGiveOverlay::class)
    private var composeView: ComposeView? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * Any earlier overlay from this instance is dismissed first, so repeated calls replace the
     * view and observer rather than adding more. Failures are logged and swallowed.
     */
    fun show(tree: FamilyTreeInfo, onDismiss: () -> Unit) {
        try {
            debug.log(1) { "show() called for tree=${tree.tree_id}" }
            dismiss()
            // Lets the overlay remove itself once the activity reaches ON_DESTROY, without
            // invoking onDismiss.
            lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dismiss()
            }
            activity.lifecycle.addObserver(lifecycleObserver!!)
            val newView = ComposeView(activity).apply {
                // Drawn above sibling content views with lower elevation.
                elevation = 100f
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    UnifiedAppTheme {
                        // The view is removed before the caller is notified.
                        ShareGiveDialogCompose(tree, { dismiss(); onDismiss() }, activity.lifecycleScope)
                    }
                }
            }
            // Stored before addContentView, so dismiss() still finds it if adding throws.
            composeView = newView
            activity.addContentView(
                newView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            debug.log(1) { "Overlay added via addContentView" }
        } catch (e: Exception) {
            debug.error("Error showing ShareGiveOverlay: ${e.message}", e)
        }
    }

    /** Can be called any number of times. */
    fun dismiss() {
        try {
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            lifecycleObserver = null
            composeView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                debug.log(2) { "Overlay removed from Activity" }
            }
            composeView = null
        } catch (e: Exception) {
            debug.error("Error dismissing ShareGiveOverlay: ${e.message}", e)
        }
    }
}
