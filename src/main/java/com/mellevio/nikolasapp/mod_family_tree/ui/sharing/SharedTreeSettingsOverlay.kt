/*
 * Lays the settings dialog of a shared tree over the activity's content as a full-screen Compose
 * view and takes it away again. show() first clears any earlier overlay, then registers a
 * lifecycle observer, builds the view and attaches it with addContentView. dismiss() undoes both
 * steps and is reached from the dialog's close callback, from the observer on ON_DESTROY, and from
 * the start of the next show(). The two nullable fields are the only state the two methods share.
 */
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

class SharedTreeSettingsOverlay(private val activity: FragmentActivity) {
    private val debug = DebugLogger(SharedTreeSettingsOverlay::class)
    /**
     * Set by show() and reset by dismiss(); dismiss() uses it to find the view it has to detach.
     */
    private var composeView: ComposeView? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * treeId is passed through unchanged. Any earlier overlay is dismissed first; errors are
     * logged and not rethrown. onDialogClosed receives whether the tree should be reloaded.
     */
    fun show(treeInfo: FamilyTreeInfo, treeId: String?, onDialogClosed: (Boolean) -> Unit) {
        try {
            debug.log(1) { "show() called for tree=${treeInfo.tree_id}" }
            dismiss()
            // On ON_DESTROY the overlay is removed without calling onDialogClosed, so the caller
            // hears nothing in that case.
            lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dismiss()
            }
            // The not-null assertion holds because the field was assigned just before.
            activity.lifecycle.addObserver(lifecycleObserver!!)
            val newView = ComposeView(activity).apply {
                elevation = 100f
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // The composition is disposed once the view leaves the window, so removeView in
                // dismiss() also ends the dialog's composition.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    UnifiedAppTheme {
                        // The tree's own tree_id is the first argument, and the separate treeId
                        // string goes in third.
                        SharedTreeSettingsDialogCompose(
                            treeInfo.tree_id,
                            treeInfo,
                            treeId,
                            // The view is removed before onDialogClosed receives reloadTree.
                            { reloadTree -> dismiss(); onDialogClosed(reloadTree) },
                            activity.lifecycleScope
                        )
                    }
                }
            }
            composeView = newView
            // MATCH_PARENT in both directions makes the view cover the whole content area.
            activity.addContentView(
                newView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        } catch (e: Exception) {
            debug.error("Error showing SharedTreeSettingsOverlay: ${e.message}", e)
        }
    }

    /** Can be called repeatedly; once both fields are null, later calls do nothing. */
    fun dismiss() {
        try {
            // The observer is removed before the view, so an ON_DESTROY arriving after dismiss()
            // no longer reaches this instance.
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            lifecycleObserver = null
            // If the view was never attached, its parent is null and nothing is removed, but the
            // field is still cleared below.
            composeView?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
            composeView = null
        } catch (e: Exception) {
            debug.error("Error dismissing SharedTreeSettingsOverlay: ${e.message}", e)
        }
    }
}
