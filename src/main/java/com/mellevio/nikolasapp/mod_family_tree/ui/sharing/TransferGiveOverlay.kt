/*
 * Runs the transfer dialog for one FamilyTreeInfo. show() clears any earlier overlay, adds an
 * observer that dismisses on ON_DESTROY, then attaches a ComposeView whose close callback calls
 * dismiss() before onDismiss. dismiss() removes the observer and then the view, and it can run
 * more than once because each step checks for null first. The calls from outside are show() and
 * dismiss(). Errors in either method are logged and not passed on to the caller.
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

/**
 * Shows the transfer dialog in a full-screen ComposeView laid over the activity's content. Each
 * instance keeps at most one view and one lifecycle observer at a time.
 */
class TransferGiveOverlay(private val activity: FragmentActivity) {
    private val debug = DebugLogger(TransferGiveOverlay::class)
    private var composeView: ComposeView? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    fun show(tree: FamilyTreeInfo, onDismiss: () -> Unit) {
        try {
            debug.log(1) { "show() called for tree=${tree.tree_id}" }
            // Clearing the old overlay first keeps a second show() from stacking another view and
            // observer.
            dismiss()
            // Only destruction is handled; pausing or stopping the activity leaves the overlay in
            // place.
            lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dismiss()
            }
            activity.lifecycle.addObserver(lifecycleObserver!!)
            val cv = ComposeView(activity).apply {
                elevation = 100f
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    UnifiedAppTheme {
                        TransferGiveDialogCompose(tree, { dismiss(); onDismiss() }, activity.lifecycleScope)
                    }
                }
            }
            // Stored before attaching, so dismiss() can still reach the view if addContentView
            // throws.
            composeView = cv
            activity.addContentView(
                cv,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // Logged only when addContentView returned without throwing.
            debug.log(1) { "Overlay added via addContentView" }
        } catch (e: Exception) {
            debug.error("Error showing TransferGiveOverlay: ${e.message}", e)
        }
    }

    /**
     * Safe to call repeatedly or before any show(); once both fields are null, nothing further
     * happens.
     */
    fun dismiss() {
        try {
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            lifecycleObserver = null
            // The log line runs whenever a view was stored, even if it had no parent to be removed
            // from.
            composeView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                debug.log(2) { "Overlay removed from Activity" }
            }
            composeView = null
        } catch (e: Exception) {
            debug.error("Error dismissing TransferGiveOverlay: ${e.message}", e)
        }
    }
}
