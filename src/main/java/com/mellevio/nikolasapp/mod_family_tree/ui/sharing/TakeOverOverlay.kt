/*
 * Shows the take-over dialog over the activity as a full-screen Compose view, with an optional
 * token handed on to the dialog unchanged. The dialog can end in three ways: closed, transfer
 * claimed or share claimed. Each way is wrapped so that dismiss() clears the overlay first and the
 * matching caller callback runs second. show() and dismiss() share only the view and observer
 * fields. They are set together in show() and cleared together in dismiss(), which also runs at
 * the start of every show() and when the activity is destroyed.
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
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimShareResponse
import com.mellevio.nikolasapp.mod_family_tree.model.ClaimTransferResponse

class TakeOverOverlay(private val activity: FragmentActivity) {
    private val debug = DebugLogger(TakeOverOverlay::class)
    /**
     * Holds the attached view between show() and dismiss(); it is null when no overlay is up.
     */
    private var composeView: ComposeView? = null
    /**
     * Kept so dismiss() can unregister exactly the observer that show() added.
     */
    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * Exceptions are logged and not thrown. In every callback the overlay is removed before the
     * caller's callback runs.
     */
    fun show(
        initialToken: String?,
        onTransferSuccess: (ClaimTransferResponse) -> Unit,
        onShareSuccess: (ClaimShareResponse) -> Unit,
        onDismiss: () -> Unit
    ) {
        try {
            debug.log(1) { "show() called, initialToken=$initialToken" }
            // Without this a second show() would stack another view and observer.
            dismiss()
            // Only ON_DESTROY is handled; pausing or stopping the activity leaves the overlay.
            lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dismiss()
            }
            // The not-null assertion holds because the field was assigned on the line before.
            activity.lifecycle.addObserver(lifecycleObserver!!)
            val cv = ComposeView(activity).apply {
                // An elevation of 100 lifts the view above sibling content views that have lower
                // elevation.
                elevation = 100f
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Detaching the view in dismiss() disposes the dialog's composition along with it.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    UnifiedAppTheme {
                        // Each lambda clears this overlay before forwarding; a success result
                        // object is passed to the caller unchanged.
                        TakeOverDialogCompose(
                            onDismiss = { dismiss(); onDismiss() },
                            onTransferSuccess = { dismiss(); onTransferSuccess(it) },
                            onShareSuccess = { dismiss(); onShareSuccess(it) },
                            lifecycleScope = activity.lifecycleScope,
                            initialToken = initialToken
                        )
                    }
                }
            }
            // Assigned before addContentView, so a later dismiss() can still find the view if
            // attaching fails.
            composeView = cv
            activity.addContentView(
                cv,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        } catch (e: Exception) {
            debug.error("Error showing TakeOverOverlay: ${e.message}", e)
        }
    }

    /** Can be called repeatedly or before any show(). */
    fun dismiss() {
        try {
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            lifecycleObserver = null
            // A view without a parent is skipped, and the field is cleared either way.
            composeView?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
            composeView = null
        } catch (e: Exception) {
            debug.error("Error dismissing TakeOverOverlay: ${e.message}", e)
        }
    }
}
