/*
 * Renders a bottom sheet that shows either a loading spinner, an empty message, or a scrolling
 * list with a recipients section followed by an invitations section. Each row is drawn by
 * ShareEntryRow, which receives a title already resolved from notes and fallbacks, plus rename and
 * delete callbacks bound to that one entry. Lazy list keys come from recipientKey and
 * invitationKey, so they have to stay distinct across both sections. Dismissal first animates the
 * sheet away in a composition coroutine and only then calls onDismiss.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.sharing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.M3BottomSheetWithHeader
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.base.rememberBottomSheetState
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_family_tree.model.ShareInvitation
import com.mellevio.nikolasapp.mod_family_tree.model.ShareRecipient
import kotlinx.coroutines.launch

/**
 * Bottom sheet listing who a tree is shared with and the open invitation codes. Each recipient
 * can be renamed (its note) or revoked; each invitation can be renamed or deleted. The actions
 * only report the chosen entry; the caller confirms and performs them.
 */
@Composable
fun ShareRecipientsSheet(
    recipients: List<ShareRecipient>,
    invitations: List<ShareInvitation>,
    isLoading: Boolean,
    onRevokeRequest: (ShareRecipient) -> Unit,
    onDeleteInvitationRequest: (ShareInvitation) -> Unit,
    onRenameRecipient: (ShareRecipient) -> Unit,
    onRenameInvitation: (ShareInvitation) -> Unit,
    onDismiss: () -> Unit,
) {
    // The same state object is passed to the sheet and hidden in the dismiss coroutine, so both
    // act on one sheet.
    val sheetState = rememberBottomSheetState(skipPartiallyExpanded = true)
    // Needed because hide() suspends while the dismiss callback is not a suspend function; the
    // scope is cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    val padding = dimensionResource(R.dimen.m3_dialog_padding)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    val spacingLarge = dimensionResource(R.dimen.m3_spacing_large)
    val iconSize = dimensionResource(R.dimen.m3_icon_size_medium)

    M3BottomSheetWithHeader(
        onDismiss = {
            // The sheet slides out before the caller removes it.
            scope.launch {
                // hide() returns only after the slide-out ends; if the scope is cancelled first it
                // throws CancellationException and onDismiss is skipped.
                sheetState.hide()
                onDismiss()
            }
        },
        title = stringResource(R.string.share_recipients_title),
        sheetState = sheetState,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding)
                    .windowInsetsPadding(WindowInsets.navigationBars)
            ) {
                // Branches are checked in order, so while isLoading is true the spinner shows even
                // if the lists already hold entries.
                when {
                    isLoading -> Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = spacingLarge),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                    // Shown only when both lists are empty; one non-empty list is enough to reach
                    // the LazyColumn branch.
                    recipients.isEmpty() && invitations.isEmpty() -> Text(
                        text = stringResource(R.string.share_recipients_empty),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(vertical = spacingLarge),
                    )
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxWidth().heightIn(max = 480.dp),
                        verticalArrangement = Arrangement.spacedBy(spacingSmall),
                    ) {
                        // Each section, header included, appears only when its list is non-empty,
                        // so an empty section leaves no heading behind.
                        if (recipients.isNotEmpty()) {
                            item { SectionHeader(R.string.share_recipients_title, R.string.share_recipients_hint) }
                            // Title fallback takes a non-blank note first, then a non-blank
                            // account name, then the no-account string; for example note "  " with
                            // accountName null yields the no-account text. Both buttons capture
                            // this recipient, so the callbacks receive the exact entry.
                            items(recipients, key = { recipientKey(it) }) { recipient ->
                                ShareEntryRow(
                                    title = recipient.note?.takeIf { it.isNotBlank() }
                                        ?: recipient.accountName?.takeIf { it.isNotBlank() }
                                        ?: stringResource(R.string.share_recipient_no_account),
                                    subtitle = recipient.sharedAt,
                                    iconSize = iconSize,
                                    deleteIcon = R.drawable.ic_delete,
                                    deleteLabel = stringResource(R.string.share_revoke_action),
                                    onRename = { onRenameRecipient(recipient) },
                                    onDelete = { onRevokeRequest(recipient) },
                                )
                            }
                        }
                        if (invitations.isNotEmpty()) {
                            item { SectionHeader(R.string.share_invitations_title, R.string.share_invitations_hint) }
                            // Keys tie each row to its token when the list changes; the subtitle
                            // is the expiry text, which ShareEntryRow hides when it is null or
                            // blank.
                            items(invitations, key = { invitationKey(it) }) { invitation ->
                                // An invitation is named by its note, or by its formatted code.
                                ShareEntryRow(
                                    title = invitation.note?.takeIf { it.isNotBlank() }
                                        ?: ShareCode.formatForDisplay(invitation.token),
                                    subtitle = invitation.expiresAt,
                                    iconSize = iconSize,
                                    deleteIcon = R.drawable.ic_delete,
                                    deleteLabel = stringResource(R.string.share_invitation_delete_action),
                                    onRename = { onRenameInvitation(invitation) },
                                    onDelete = { onDeleteInvitationRequest(invitation) },
                                )
                            }
                        }
                    }
                }
                // Sits after the when, so the same bottom gap follows the spinner, the empty text
                // or the list.
                Spacer(Modifier.height(spacingLarge))
            }
        },
    )
}

/** Recipient keys carry a prefix, so they can never equal an invitation's token key. */
internal fun recipientKey(recipient: ShareRecipient): String = "access:${recipient.accessId}"

/**
 * A token "abc" becomes "token:abc"; tokens must be unique among invitations, since LazyColumn
 * needs distinct keys within one list.
 */
internal fun invitationKey(invitation: ShareInvitation): String = "token:${invitation.token}"

/**
 * Bold title over a muted hint, with small top padding to separate the sections; the recipients
 * section reuses the sheet's own title string.
 */
@Composable
private fun SectionHeader(titleRes: Int, hintRes: Int) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.m3_spacing_small))) {
        Text(
            text = stringResource(titleRes),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = stringResource(hintRes),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * One entry row, with text on the left and a rename button and a delete button on the right; the
 * delete icon takes the error colour while the rename icon keeps the default tint.
 */
@Composable
private fun ShareEntryRow(
    title: String,
    subtitle: String?,
    iconSize: Dp,
    deleteIcon: Int,
    deleteLabel: String,
    onRename: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width left after the two buttons, so long titles are
        // cut rather than pushing the buttons off the row.
        Column(modifier = Modifier.weight(1f)) {
            // Limited to one line with an ellipsis, so a long note or code can't grow the row
            // height.
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Null and blank subtitles are both skipped, so a row without sharedAt or expiresAt
            // text leaves no empty line.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // The rename icon and its description are fixed here; only the delete button's icon and
        // label vary per section.
        IconButton(onClick = onRename) {
            Icon(
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = stringResource(R.string.share_note_rename_title),
                modifier = Modifier.size(iconSize),
            )
        }
        // The delete label doubles as the content description, so screen readers announce the
        // section-specific action passed in deleteLabel.
        IconButton(onClick = onDelete) {
            Icon(
                painter = painterResource(deleteIcon),
                contentDescription = deleteLabel,
                modifier = Modifier.size(iconSize),
                tint = MaterialTheme.colorScheme.error,
            )
        }
    }
}
