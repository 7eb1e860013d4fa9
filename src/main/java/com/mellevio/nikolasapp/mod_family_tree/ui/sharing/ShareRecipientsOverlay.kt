/*
 * Shows a full-screen Compose overlay on top of a FragmentActivity that lists the recipients and
 * open invitations of one family tree, and lets the user edit notes, delete invitations and revoke
 * access. `show` first clears any earlier overlay and registers a lifecycle observer that tears
 * the overlay down on ON_DESTROY. It then builds a ComposeView and adds it over the activity
 * content. Inside the composition both lists are loaded once per treeId, and each user action sets
 * one nullable state holder whose non-null value opens the matching dialog. Confirmed actions run
 * on the activity's lifecycleScope and patch the local lists only on success.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.ConfirmDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.ShareInvitation
import com.mellevio.nikolasapp.mod_family_tree.model.ShareRecipient
import kotlinx.coroutines.launch

/**
 * Share Recipients Overlay Manager
 *
 * Manages displaying share recipients and invitations in a Compose overlay.
 */
class ShareRecipientsOverlay(private val activity: FragmentActivity) {
    private val debug = DebugLogger(ShareRecipientsOverlay::class)
    /**
     * Kept so that `dismiss` can unregister the same observer instance that `show` added; null
     * while no overlay is shown.
     */
    private var lifecycleObserver: LifecycleEventObserver? = null
    /**
     * Non-null only between a successful `show` and the next `dismiss`; `dismiss` uses it to find
     * and detach the overlay.
     */
    private var composeView: ComposeView? = null

    /**
     * Unregisters the observer, then detaches the view from its parent, nulling each field so that
     * a second call does nothing. Any exception is logged and not rethrown, so callers never see a
     * failure.
     */
    fun dismiss() {
        try {
            lifecycleObserver?.let { activity.lifecycle.removeObserver(it) }
            lifecycleObserver = null
            // If the view has no parent or its parent is not a ViewGroup, nothing is removed, but
            // the field is still cleared on the next line.
            composeView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            composeView = null
        } catch (e: Exception) {
            debug.error("Fehler beim Schliessen der Beguenstigten: ${e.message}", e)
        }
    }

    /**
     * `onChanged` is invoked only after a successful revoke; note edits and invitation deletions
     * update the overlay's own lists without calling it.
     */
    fun show(treeId: Int, onChanged: () -> Unit) {
        try {
            // Clearing first means repeated `show` calls replace the overlay instead of stacking
            // views and leaving earlier observers registered.
            dismiss()

            // When the activity is destroyed, this calls `dismiss`, which also unregisters this
            // observer from inside its own callback.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) dismiss()
            }
            lifecycleObserver = observer
            activity.lifecycle.addObserver(observer)

            composeView = ComposeView(activity).apply {
                // A high elevation makes the overlay draw above sibling views in the content frame
                // that have a lower elevation.
                elevation = 100f
                setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null)
                // The composition is disposed when the view is detached from the window,
                // which happens whenever the overlay is removed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    UnifiedAppTheme {
                        // Remembered so one service instance serves the load and every later
                        // action in this composition; a new `show` builds a new composition and
                        // therefore a new service.
                        val dataService = remember { FamilyTreeDataService(activity) }
                        val recipients = remember { mutableStateOf<List<ShareRecipient>>(emptyList()) }
                        val invitations = remember { mutableStateOf<List<ShareInvitation>>(emptyList()) }
                        // Starts true so that the sheet shows its loading state until the first
                        // load in the effect below has finished.
                        val isLoading = remember { mutableStateOf(true) }
                        // A non-null value opens the revoke dialog; it is reset to null on confirm
                        // or on dismiss.
                        val recipientToRevoke = remember { mutableStateOf<ShareRecipient?>(null) }
                        // A non-null value opens the delete dialog for that invitation; it is
                        // reset to null on confirm or on dismiss.
                        val invitationToDelete = remember { mutableStateOf<ShareInvitation?>(null) }

                        // Loads once per treeId. On error the lists stay empty, an error is shown
                        // and a log entry is written, but the loading state still ends.
                        LaunchedEffect(treeId) {
                            // One call returns both lists, so recipients and invitations are
                            // always replaced together.
                            when (val result = dataService.getShareRecipients(treeId)) {
                                is Result.Success -> {
                                    recipients.value = result.data.recipients
                                    invitations.value = result.data.invitations
                                }
                                is Result.Error -> {
                                    debug.log(2) { "Recipients could not be loaded: ${result.errorCode}" }
                                    ErrorUtils.showError(activity, result.errorCode)
                                }
                            }
                            isLoading.value = false
                        }

                        // Holds either an invitation token or a recipient accessId together with
                        // the current note; a non-null value opens the edit dialog.
                        val renameTarget = remember { mutableStateOf<RenameTarget?>(null) }

                        // The sheet's callbacks only set state, and the dialogs below react to it,
                        // except `onDismiss`, which closes the whole overlay.
                        ShareRecipientsSheet(
                            recipients = recipients.value,
                            invitations = invitations.value,
                            isLoading = isLoading.value,
                            onRevokeRequest = { recipientToRevoke.value = it },
                            onDeleteInvitationRequest = { invitationToDelete.value = it },
                            onRenameRecipient = {
                                renameTarget.value = RenameTarget(accessId = it.accessId, note = it.note)
                            },
                            onRenameInvitation = {
                                renameTarget.value = RenameTarget(token = it.token, note = it.note)
                            },
                            onDismiss = { dismiss() }
                        )

                        // The input is remembered per `target.key`, so opening the dialog for
                        // another entry starts from that entry's note, and a null note becomes an
                        // empty field.
                        renameTarget.value?.let { target ->
                            var noteInput by remember(target.key) { mutableStateOf(target.note.orEmpty()) }
                            // On confirm the input is trimmed and a blank result becomes null, so
                            // "  " clears the note and " Oma " is saved as "Oma". The dialog
                            // closes before the request starts.
                            StandardFormDialog(
                                title = activity.getString(R.string.share_note_rename_title),
                                onConfirm = {
                                    val newNote = noteInput.trim().ifBlank { null }
                                    renameTarget.value = null
                                    activity.lifecycleScope.launch {
                                        // Only one of token and accessId is set for a given
                                        // target; the coroutine belongs to the activity's
                                        // lifecycle rather than to this composition.
                                        when (val result = dataService.updateShareNote(
                                            target.token,
                                            target.accessId,
                                            newNote
                                        )) {
                                            is Result.Success -> {
                                                // Only a recipient with the target's accessId gets
                                                // the new note; invitation targets carry a null
                                                // accessId and so change no recipient.
                                                recipients.value = recipients.value.map { r ->
                                                    if (target.accessId != null && r.accessId == target.accessId) {
                                                        r.copy(note = newNote)
                                                    } else {
                                                        r
                                                    }
                                                }
                                                // Invitations are matched by token; all other
                                                // entries are kept unchanged.
                                                invitations.value = invitations.value.map { i ->
                                                    if (i.token == target.token) {
                                                        i.copy(note = newNote)
                                                    } else {
                                                        i
                                                    }
                                                }
                                            }
                                            is Result.Error -> {
                                                ErrorUtils.showError(activity, result.errorCode)
                                            }
                                        }
                                    }
                                },
                                onDismiss = { renameTarget.value = null },
                                confirmText = activity.getString(R.string.btn_save),
                                confirmEnabled = true
                            ) {
                                // Input that would exceed the limit is rejected as a whole, so
                                // pasting text longer than 100 characters leaves the field
                                // unchanged instead of truncating it.
                                M3FormField(
                                    label = activity.getString(R.string.share_note_label),
                                    value = noteInput,
                                    // Notes are limited to 100 characters
                                    onValueChange = { if (it.length <= 100) noteInput = it },
                                    modifier = Modifier.fillMaxWidth(),
                                    placeholder = activity.getString(R.string.share_give_note_hint)
                                )
                            }
                        }

                        // The label is the invitation's note if that is not blank; otherwise it is
                        // the token as formatted by ShareCode.
                        invitationToDelete.value?.let { openCode ->
                            val codeLabel = openCode.note?.takeIf { it.isNotBlank() }
                                ?: ShareCode.formatForDisplay(openCode.token)
                            // Keyed by token so that each newly selected invitation starts with a
                            // visible dialog.
                            val showDialog = remember(openCode.token) { mutableStateOf(true) }
                            ConfirmDialog(
                                visible = showDialog,
                                title = activity.getString(R.string.share_invitation_delete_title),
                                message = activity.getString(R.string.share_invitation_delete_message, codeLabel),
                                onConfirm = {
                                    showDialog.value = false
                                    invitationToDelete.value = null
                                    activity.lifecycleScope.launch {
                                        // On success the invitation is removed locally by token
                                        // and a confirmation is shown; on error the list is left
                                        // untouched.
                                        when (val deleteResult = dataService.deleteShareToken(openCode.token)) {
                                            is Result.Success -> {
                                                invitations.value =
                                                    invitations.value.filter { it.token != openCode.token }
                                                AppMessage.show(
                                                    activity,
                                                    activity.getString(R.string.share_invitation_delete_done)
                                                )
                                            }
                                            is Result.Error -> {
                                                ErrorUtils.showError(activity, deleteResult.errorCode)
                                            }
                                        }
                                    }
                                },
                                onDismiss = {
                                    showDialog.value = false
                                    invitationToDelete.value = null
                                },
                                confirmText = activity.getString(R.string.share_invitation_delete_action),
                                isDestructive = true
                            )
                        }

                        // The display name falls back from note to accountName to a fixed string,
                        // and a blank value counts as missing, so note "  " with accountName
                        // "Anna" yields "Anna".
                        recipientToRevoke.value?.let { recipient ->
                            val name = recipient.note?.takeIf { it.isNotBlank() }
                                ?: recipient.accountName?.takeIf { it.isNotBlank() }
                                ?: activity.getString(R.string.share_recipient_no_account)
                            // Keyed by accessId so that each newly selected recipient starts with
                            // a visible dialog.
                            val showDialog = remember(recipient.accessId) { mutableStateOf(true) }
                            ConfirmDialog(
                                visible = showDialog,
                                title = activity.getString(R.string.share_revoke_title),
                                message = activity.getString(R.string.share_revoke_message, name),
                                onConfirm = {
                                    showDialog.value = false
                                    recipientToRevoke.value = null
                                    activity.lifecycleScope.launch {
                                        // On success the recipient is removed locally by accessId,
                                        // the same name is shown in the confirmation, and then the
                                        // caller is told through `onChanged`.
                                        when (val revokeResult = dataService.revokeShare(recipient.accessId)) {
                                            is Result.Success -> {
                                                recipients.value =
                                                    recipients.value.filter { it.accessId != recipient.accessId }
                                                AppMessage.show(
                                                    activity,
                                                    activity.getString(R.string.share_revoke_done, name)
                                                )
                                                onChanged()
                                            }
                                            is Result.Error -> {
                                                ErrorUtils.showError(activity, revokeResult.errorCode)
                                            }
                                        }
                                    }
                                },
                                onDismiss = {
                                    showDialog.value = false
                                    recipientToRevoke.value = null
                                },
                                confirmText = activity.getString(R.string.share_revoke_action),
                                isDestructive = true
                            )
                        }
                    }
                }
            }

            // The view is laid over the activity's existing content at full width and height; any
            // exception from building or adding it is caught and logged below.
            activity.addContentView(
                composeView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        } catch (e: Exception) {
            debug.error("Fehler beim Anzeigen der Beguenstigten: ${e.message}", e)
        }
    }

    /**
     * The two edit callbacks each fill exactly one of token and accessId; `note` is the value the
     * edit field starts from.
     */
    data class RenameTarget(
        val token: String? = null,
        val accessId: Int? = null,
        val note: String?,
    ) {
        /**
         * Used as the remember key for the edit field: the token if one is present, otherwise
         * "access:" plus the id, so accessId 42 gives "access:42".
         */
        val key: String get() = token ?: "access:$accessId"
    }
}
