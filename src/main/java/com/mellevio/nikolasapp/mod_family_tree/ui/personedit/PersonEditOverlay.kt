/*
 * Shows a person edit dialog as a full-screen Compose layer that is added straight onto a
 * FragmentActivity's content view. show() first clears any earlier layer with dismiss(), registers
 * a lifecycle observer, and then builds a ComposeView that renders PersonEditDialog inside
 * UnifiedAppTheme. The dialog's close, later and member-created callbacks go through companion
 * handlers, and each handler calls dismiss() and reports the outcome to the caller's callbacks.
 * composeView and lifecycleObserver are the shared state. dismiss() removes and nulls both, so
 * repeated show() and dismiss() calls leave at most one layer and one observer attached.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

/**
 * Holds one overlay at a time for the given activity; a second show() replaces the first instead
 * of stacking.
 */
class PersonEditOverlay(
    private val activity: FragmentActivity
) {
    // --- Logging ---
    private val debug = DebugLogger(PersonEditOverlay::class)
    // --- View Management ---
    private var composeView: ComposeView? = null
    /**
     * Kept so that dismiss() can unregister exactly the observer that show() registered.
     */
    private var lifecycleObserver: LifecycleEventObserver? = null

    fun show(
        memberId: Int,
        isNew: Boolean = false,
        display: PersonDisplay? = null,
        onDialogClosed: (Boolean, Int) -> Unit = { _, _ -> },
        isReadOnly: Boolean = false,
        isEmbedded: Boolean = false,
        onLaterButtonClick: () -> Unit = {},
        adapter: CoreDataAdapter? = null,
        initialParentId: Int? = null,
        onMemberCreated: ((Int) -> Unit)? = null,
        preSelectedRelatedId: Int? = null,
        isForced: Boolean = false
    ) {
        // Failures are logged and swallowed, so if show() throws, none of the caller's callbacks
        // are ever invoked.
        try {
            debug.log(1) {
                showMessage(memberId, isNew)
            }

            // Clear existing view
            dismiss()

            // Add lifecycle observer
            lifecycleObserver = LifecycleEventObserver { source, event -> onLifecycleEvent(this, source, event) }
            // Ties the overlay to the activity, so ON_DESTROY triggers dismiss(); that call also
            // removes this observer from inside its own callback.
            activity.lifecycle.addObserver(lifecycleObserver!!)

            // Create ComposeView
            val newComposeView = ComposeView(activity).apply {
                // Elevation raises the layer above sibling content views that have lower
                // elevation, not just those added earlier.
                elevation = 100f
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Composition is disposed when the view tree's lifecycle is destroyed, or
                // explicitly by dismiss() when the view is removed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                // Every show() argument is captured here and passed unchanged through
                // composeThemed into PersonEditDialog.
                setContent {
                    composeThemed(
                        memberId, this@PersonEditOverlay, isNew, display, isForced, onDialogClosed, isReadOnly, isEmbedded, onLaterButtonClick, adapter, onMemberCreated, initialParentId, preSelectedRelatedId
                    )
                }
            }

            // Stored before addContentView, so if attaching fails a later dismiss() can still
            // dispose the view; the safe parent cast covers a view that has no parent.
            composeView = newComposeView

            // Add to activity
            activity.addContentView(
                newComposeView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            debug.log(1) {
                attachedMessage()
            }
        } catch (e: Exception) {
            debug.error("Error showing PersonEditOverlay: ${e.message}", e)
        }
    }

    fun dismiss() {
        try {
            // Remove observer
            lifecycleObserver?.let {
                // Uses the stored reference, so calling this with nothing registered is a no-op.
                activity.lifecycle.removeObserver(it)
            }
            lifecycleObserver = null

            // Remove view
            composeView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                // Under DisposeOnViewTreeLifecycleDestroyed, taking the view out of the window
                // does not dispose the composition. Without this call it would live on until the
                // activity is destroyed.
                view.disposeComposition()
                debug.log(2) {
                    removedMessage()
                }
            }
            // Nulling both fields makes dismiss() idempotent: a second call finds nothing to
            // remove.
            composeView = null
        } catch (e: Exception) {
            debug.error("Error dismissing PersonEditOverlay: ${e.message}", e)
        }
    }

    /**
     * Hosts call this from their own teardown; it does the same as dismiss().
     */
    fun onDestroy() {
        dismiss()
    }

    /**
     * The handlers live in the companion and receive the overlay explicitly, so each one reaches
     * the instance only through that parameter.
     */
    companion object {
        // --- Compose UI Entry Points ---
        @androidx.compose.runtime.Composable
        private fun composeThemed(
            memberId: Int,
            overlay: PersonEditOverlay,
            isNew: Boolean,
            display: PersonDisplay?,
            isForced: Boolean,
            onDialogClosed: (Boolean, Int) -> Unit,
            isReadOnly: Boolean,
            isEmbedded: Boolean,
            onLaterButtonClick: () -> Unit,
            adapter: CoreDataAdapter?,
            onMemberCreated: ((Int) -> Unit)?,
            initialParentId: Int?,
            preSelectedRelatedId: Int?
        ) {
            UnifiedAppTheme {
                composeDialog(
                    memberId, overlay, isNew, display, isForced, onDialogClosed, isReadOnly, isEmbedded, onLaterButtonClick, adapter, onMemberCreated, initialParentId, preSelectedRelatedId
                )
            }
        }

        @androidx.compose.runtime.Composable
        private fun composeDialog(
            memberId: Int,
            overlay: PersonEditOverlay,
            isNew: Boolean,
            display: PersonDisplay?,
            isForced: Boolean,
            onDialogClosed: (Boolean, Int) -> Unit,
            isReadOnly: Boolean,
            isEmbedded: Boolean,
            onLaterButtonClick: () -> Unit,
            adapter: CoreDataAdapter?,
            onMemberCreated: ((Int) -> Unit)?,
            initialParentId: Int?,
            preSelectedRelatedId: Int?
        ) {
            // The dialog gets the activity's lifecycleScope, so work it starts there is cancelled
            // with the activity, not when dismiss() runs.
            PersonEditDialog(
                memberId,
                overlay.activity.lifecycleScope,
                isNew,
                display,
                isForced,
                { success -> handleDialogClosed(overlay, onDialogClosed, success) },
                isReadOnly,
                isEmbedded,
                { onLaterClicked(overlay, onLaterButtonClick) },
                adapter,
                { createdId -> handleMemberCreated(overlay, onMemberCreated, onDialogClosed, createdId) },
                initialParentId,
                preSelectedRelatedId
            )
        }

        // --- Event Handling ---
        private fun handleDialogClosed(
            overlay: PersonEditOverlay,
            onDialogClosed: (Boolean, Int) -> Unit,
            success: Boolean
        ) {
            overlay.debug.log(2) {
                dialogClosedMessage(success)
            }
            overlay.dismiss()
            // A plain close always reports id 0; only handleMemberCreated passes a real id.
            onDialogClosed(success, 0)
        }

        private fun onLaterClicked(overlay: PersonEditOverlay, onLaterButtonClick: () -> Unit) {
            overlay.dismiss()
            // Dismissing first means the callback runs with no overlay attached, so it can open a
            // new one through show().
            onLaterButtonClick()
        }

        private fun handleMemberCreated(
            overlay: PersonEditOverlay,
            onMemberCreated: ((Int) -> Unit)?,
            onDialogClosed: (Boolean, Int) -> Unit,
            createdId: Int
        ) {
            overlay.debug.log(2) {
                memberCreatedMessage(createdId)
            }

            // Only a positive id counts as a creation. With createdId=42 the order is
            // onMemberCreated(42), then dismiss(), then onDialogClosed(true, 42). With 0 or a
            // negative id, onMemberCreated is skipped and the caller gets onDialogClosed(false,
            // 0).
            if (createdId > 0) {
                // This runs while the overlay is still attached, unlike every other callback path.
                onMemberCreated?.invoke(createdId)
                overlay.dismiss()
                onDialogClosed(true, createdId)
            } else {
                overlay.dismiss()
                onDialogClosed(false, 0)
            }
        }

        // --- Lifecycle Handling ---
        private fun onLifecycleEvent(
            overlay: PersonEditOverlay,
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // Only destruction is handled; pause and stop leave the overlay in place, and it is
            // shown again when the activity resumes.
            if (event == Lifecycle.Event.ON_DESTROY) {
                overlay.dismiss()
            }
        }

        // --- Logging Messages ---
        private fun showMessage(memberId: Int, isNew: Boolean): String {
            return "show() called for memberId=$memberId, isNew=$isNew"
        }

        private fun attachedMessage(): String {
            return "Overlay added via addContentView"
        }

        private fun removedMessage(): String {
            return "Overlay removed from Activity"
        }

        private fun dialogClosedMessage(success: Boolean): String {
            return "onDialogClosed called with success=$success"
        }

        private fun memberCreatedMessage(createdId: Int): String {
            return "onMemberCreated called with ID: $createdId"
        }

    }
}
