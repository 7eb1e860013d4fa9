package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit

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


/**
 * Keeps at most one overlay per instance; the view and observer are held so dismiss can undo both.
 */
class RelationshipEditOverlay(private val activity: FragmentActivity) {
    private var composeView: ComposeView? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    private val debug = DebugLogger(RelationshipEditOverlay::class)

    /**
     * Shows the relationship edit dialog for the specified person.
     *
     * @param personId The person's database ID
     * @param onDialogClosed Optional callback invoked when the overlay is dismissed. Receives the dialog's success flag.
     * @param showExpandedHeight Passed on to the dialog
     */
    fun show(
        personId: Int,
        onDialogClosed: (Boolean) -> Unit = {},
        showExpandedHeight: Boolean = false
    ) = try {
        debug.log(1) { showCalledMessage(personId) }

        // Remove any existing overlay first (to prevent duplicates)
        dismiss()

        // Set up lifecycle observer to automatically dismiss on Activity destroy
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss()
            }
        }
        // Stored before registering so dismiss can always remove it and it does not outlive the
        // overlay.
        lifecycleObserver = observer
        activity.lifecycle.addObserver(observer)

        val overlay = ComposeView(activity).apply {
            elevation = 100f  // Higher z-order to ensure it's on top
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

            setContent {
                UnifiedAppTheme {
                    RelationshipEditDialog(
                        personId,
                        { success ->
                            debug.log(2) { dialogClosedMessage(success) }
                            // Dismiss when relationship dialog closes with result
                            dismiss()
                            // Runs after dismiss, so a callback that calls show again is not
                            // undone by this dismiss.
                            onDialogClosed(success)
                        },
                        activity.lifecycleScope,
                        showExpandedHeight
                    )
                }
            }
        }
        // Set before attaching so a failing addContentView still leaves dismiss able to clean up.
        composeView = overlay

        // Attach the overlay on top of the activity's content
        activity.addContentView(
            overlay,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        debug.log(1) { addedViaContentViewMessage() }
    } catch (e: Exception) {
        // Failures are only logged; the caller is not told the overlay did not appear.
        debug.error("Error showing RelationshipEditOverlay: ${e.message}", e)
    }

    /**
     * Repeat calls do nothing once both fields are null.
     */
    fun dismiss() = try {
        lifecycleObserver?.let {
            activity.lifecycle.removeObserver(it)
        }
        lifecycleObserver = null

        // The view is only detached when it still has a ViewGroup parent.
        composeView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            debug.log(2) { removedMessage() }
        }
        composeView = null
    } catch (e: Exception) {
        debug.error("Error dismissing RelationshipEditOverlay: ${e.message}", e)
    }

    /**
     * Same as dismiss; covers owners that tear down before ON_DESTROY reaches the observer.
     */
    fun onDestroy() {
        dismiss()
    }

    companion object {
        private fun showCalledMessage(personId: Int) = "show() called for personId=$personId"
        private fun dialogClosedMessage(success: Boolean) = "onDialogClosed called with success=$success"
        private fun addedViaContentViewMessage() = "Overlay added via addContentView"
        private fun removedMessage() = "Overlay removed from Activity"
    }
}
