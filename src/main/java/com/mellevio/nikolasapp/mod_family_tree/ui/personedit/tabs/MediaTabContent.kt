/*
 * Shows a person's media attachments in Compose, grouped by the life event, relationship or free
 * occasion they belong to. MediaTabContent keeps only the media types, asks groupMediaByOccasion
 * for sorted groups, and draws each group with MediaGroupSection and its MediaListItem cards.
 * Edits, additions and deletions are never applied here. Each one builds a complete new attachment
 * list and hands it to onAttachmentsChanged, so the caller must pass the result back in as
 * attachments. Tapping a card goes through openMedia, which opens the URL in another app.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.buttons.M3AddButton
import com.mellevio.nikolasapp.mod_family_tree.model.AttachmentType
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialog

/**
 * Draws one group: a header row with icon, title, a lock mark when read-only and a count badge,
 * then one card per attachment. Each per-attachment edit or delete callback is built only when the
 * section is writable and a callback was supplied. So a read-only section shows no buttons even if
 * callbacks are passed.
 */
@Composable
private fun MediaGroupSection(
    title: String,
    icon: Int,
    attachments: List<PersonAttachment>,
    readOnly: Boolean,
    containerColor: Color,
    onClick: (PersonAttachment) -> Unit,
    onEdit: ((PersonAttachment) -> Unit)?,
    onDelete: ((PersonAttachment) -> Unit)?
) {
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(icon),
                null,
                modifier = Modifier.size(20.dp),
                tint = if (readOnly) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.width(8.dp))
            Text(
                title,
                color = if (readOnly) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleSmall
            )
            if (readOnly) {
                Spacer(Modifier.width(4.dp))
                Text("🔒", style = MaterialTheme.typography.labelSmall)
            }
            // The weighted spacer takes all spare width in the row, which pushes the count badge
            // to the right edge.
            Spacer(Modifier.weight(1f))
            Surface(shape = MaterialTheme.shapes.extraSmall, color = containerColor) {
                Text(
                    "${attachments.size}",
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // A spacer follows every card, the last one included, so each section ends with a small
        // gap.
        attachments.forEach { attachment ->
            MediaListItem(
                attachment = attachment,
                readOnly = readOnly,
                containerColor = containerColor,
                onClick = { onClick(attachment) },
                onEdit = if (!readOnly && onEdit != null) {
                    { onEdit(attachment) }
                } else null,
                onDelete = if (!readOnly && onDelete != null) {
                    { onDelete(attachment) }
                } else null
            )
            Spacer(Modifier.height(spacingSmall))
        }
    }
}

/**
 * Renders one attachment as a card with title, shortened URL and type label, plus optional edit
 * and delete buttons.
 */
@Composable
private fun MediaListItem(
    attachment: PersonAttachment,
    readOnly: Boolean,
    containerColor: Color,
    onClick: () -> Unit,
    onEdit: (() -> Unit)?,
    onDelete: (() -> Unit)?
) {
    val icon = when (attachment.docType) {
        AttachmentType.PHOTO -> R.drawable.ic_todo_placeholder
        AttachmentType.VIDEO -> R.drawable.ic_todo_placeholder
        AttachmentType.AUDIO -> R.drawable.ic_todo_placeholder
        else -> R.drawable.ic_todo_placeholder
    }

    // The whole card stays clickable even when read-only, so linked media can still be opened.
    // Read-only cards get the container colour at half opacity to look dimmed.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (readOnly) containerColor.copy(alpha = 0.5f) else containerColor
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.m3_spacing_small)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(icon),
                null,
                modifier = Modifier.size(24.dp),
                tint = if (readOnly) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    attachment.getDisplayTitle(),
                    fontWeight = if (readOnly) FontWeight.Normal else FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )

                // URLs containing "#" are not uploaded yet and are not shown
                val url = attachment.url
                if (url != null && !url.contains("#")) {
                    // The URL is cut to 50 characters with "..." added: an 80-character URL shows
                    // its first 50 characters plus "...", while a 50-character one shows
                    // unchanged.
                    Text(
                        url.take(50) + if (url.length > 50) "..." else "",
                        color = MaterialTheme.colorScheme.primary,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // Any type other than photo, video or audio gets an empty label, but the Text is
                // still placed, so the card keeps the same layout.
                val docTypeLabel = when (attachment.docType) {
                    AttachmentType.PHOTO -> "📷 Foto"
                    AttachmentType.VIDEO -> "🎬 Video"
                    AttachmentType.AUDIO -> "🎵 Audio"
                    else -> ""
                }
                Text(
                    docTypeLabel,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }

            // Buttons appear only when the card is writable and the matching callback is non-null;
            // edit always comes before delete.
            if (!readOnly) {
                onEdit?.let {
                    IconButton(onClick = it, modifier = Modifier.size(36.dp)) {
                        Icon(painterResource(R.drawable.ic_todo_placeholder), null)
                    }
                }
                onDelete?.let {
                    IconButton(onClick = it, modifier = Modifier.size(36.dp)) {
                        Icon(painterResource(R.drawable.ic_todo_placeholder), null)
                    }
                }
            }
        }
    }
}

/**
 * Media tab of the person editor. It owns the edit-dialog state, editingAttachment and
 * showAttachmentDialog; editingAttachment is null for "add" and set for "edit". readOnly hides the
 * add button and every edit and delete action across all groups.
 */
@Composable
fun MediaTabContent(
    personId: Int,
    attachments: List<PersonAttachment>,
    lifeEvents: List<PersonLifeEvent>,
    relationships: List<Relationship>,
    isLoading: Boolean,
    isNewPerson: Boolean,
    onAttachmentsChanged: (List<PersonAttachment>) -> Unit,
    readOnly: Boolean = false
) {
    val context = LocalContext.current
    val snackbarMessage = rememberDialogMessage()
    val logger = remember { DebugLogger(MediaTabLogger::class) }

    var showAttachmentDialog by remember { mutableStateOf(false) }
    var editingAttachment by remember { mutableStateOf<PersonAttachment?>(null) }

    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)

    // The filter runs again only when the attachments argument changes, not on every
    // recomposition.
    val mediaAttachments = remember(attachments) {
        attachments.filter { it.docType.isMedia() }
    }

    // Strings and theme colours are read here because stringResource and MaterialTheme are
    // composable-only, and groupMediaByOccasion is a plain function that receives them as values.
    val groupEvent = stringResource(R.string.media_group_event)
    val groupRelationship = stringResource(R.string.media_group_relationship)
    val groupFree = stringResource(R.string.media_group_free)
    val primaryContainer = MaterialTheme.colorScheme.primaryContainer
    val surfaceVariant = MaterialTheme.colorScheme.surfaceVariant
    val secondaryContainer = MaterialTheme.colorScheme.secondaryContainer
    val tertiaryContainer = MaterialTheme.colorScheme.tertiaryContainer
    val surface = MaterialTheme.colorScheme.surface

    val groups = remember(mediaAttachments, lifeEvents, relationships, groupEvent, groupRelationship, groupFree) {
        groupMediaByOccasion(
            context,
            mediaAttachments,
            lifeEvents,
            relationships,
            MediaGroupStrings(groupEvent, groupRelationship, groupFree),
            MediaGroupColors(primaryContainer, surfaceVariant, secondaryContainer, tertiaryContainer, surface)
        )
    }

    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = spacingNormal)) {
        // A new person gets only an explanatory text, with no list and no add button.
        if (isNewPerson) {
            Text(
                stringResource(R.string.media_info_new_person),
                modifier = Modifier.padding(bottom = spacingNormal),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = spacingNormal),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.person_tab_media), style = MaterialTheme.typography.titleMedium)
                // The total badge counts only media-type attachments and is hidden when there are
                // none.
                if (mediaAttachments.isNotEmpty()) {
                    Surface(shape = MaterialTheme.shapes.small, color = MaterialTheme.colorScheme.primaryContainer) {
                        Text(
                            "${mediaAttachments.size}",
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

            // Loading takes precedence: the spinner replaces both the empty message and the group
            // list.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = spacingNormal),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (mediaAttachments.isEmpty()) {
                Text(
                    stringResource(R.string.media_empty),
                    modifier = Modifier.padding(vertical = spacingNormal),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // Edit and delete are offered only when both the tab and the group are writable.
                // In groupMediaByOccasion, only free-occasion groups are built with isReadOnly
                // false.
                groups.forEach { group ->
                    MediaGroupSection(
                        title = group.title,
                        icon = group.icon,
                        attachments = group.attachments,
                        readOnly = group.isReadOnly,
                        containerColor = group.containerColor,
                        onClick = { media -> openMedia(context, snackbarMessage, media) },
                        onEdit = if (!readOnly && !group.isReadOnly) {
                            { media ->
                                editingAttachment = media
                                // editingAttachment is set before the dialog flag so that the
                                // dialog opens already holding the item in edit mode.
                                showAttachmentDialog = true
                            }
                        } else null,
                        onDelete = if (!readOnly && !group.isReadOnly) {
                            { media ->
                                onAttachmentsChanged(attachments.filter { it.id != media.id })
                                // The removal filters the full attachments list, not just the
                                // media subset, so non-media attachments survive it. Every entry
                                // sharing the deleted id is dropped.
                                snackbarMessage.show(R.string.media_will_be_removed)
                            }
                        } else null
                    )
                    Spacer(Modifier.height(spacingNormal))
                }
            }

            if (!readOnly) {
                // editingAttachment is already null here because both dialog exits reset it, so
                // this opens the dialog in create mode.
                M3AddButton(
                    R.string.btn_add_media,
                    { showAttachmentDialog = true },
                    Modifier.padding(top = spacingNormal)
                )
            }
        }
    }

    // The dialog sits outside the Column and is composed only while the flag is set.
    if (showAttachmentDialog) {
        AttachmentEditDialog(
            editingAttachment,
            personId,
            lifeEvents,
            relationships,
            true,
            {
                // Both values are reset on dismiss so a later add is not mistaken for an edit of
                // the previous item.
                showAttachmentDialog = false
                editingAttachment = null
            },
            { newMedia ->
                val updated = if (editingAttachment != null) {
                    // Editing replaces the entry with the matching id in place, so list order is
                    // kept.
                    attachments.map { if (it.id == newMedia.id) newMedia else it }
                } else {
                    // New media gets a temporary negative id below all existing ones
                    val newId = (attachments.minOfOrNull { it.id }?.coerceAtMost(0) ?: 0) - 1
                    // Example of the id rule. For ids [3, -1, 5] the minimum is -1, it stays -1
                    // after coerceAtMost(0), and the new id is -2. For [3, 5] the minimum 3 is
                    // capped to 0, giving -1. An empty list also gives -1.
                    attachments + newMedia.copy(id = newId)
                }
                // The full updated list goes up; this tab shows the change only after the caller
                // passes it back as attachments.
                onAttachmentsChanged(updated)
                showAttachmentDialog = false
                editingAttachment = null
            }
        )
    }
}

/**
 * Builds groups in three independent passes: life event, relationship and free document. An
 * attachment that satisfies several flags appears in several groups, and one that satisfies none
 * appears in no group. The result is sorted by sortOrder.
 */
private fun groupMediaByOccasion(
    context: Context,
    list: List<PersonAttachment>,
    lifeEvents: List<PersonLifeEvent>,
    relationships: List<Relationship>,
    strings: MediaGroupStrings,
    colors: MediaGroupColors
): List<MediaGroup> {
    val groups = mutableListOf<MediaGroup>()

    // Attachments are grouped by lifeEventId. If no life event has that id, the group falls back
    // to the generic event title and sortOrder 99.
    list.filter { it.isLinkedToLifeEvent }.groupBy { it.lifeEventId }.forEach { (id, items) ->
        val event = lifeEvents.firstOrNull { it.id == id }
        groups += MediaGroup(
            title = event?.getDisplayTitle(context) ?: strings.event,
            icon = R.drawable.ic_todo_placeholder,
            attachments = items,
            isReadOnly = true,
            containerColor = colors.primary,
            sortOrder = event?.eventType?.category?.sortOrder ?: 99
        )
    }

    list.filter { it.isLinkedToRelationship }.groupBy { it.relationshipId }.forEach { (id, items) ->
        val event = lifeEvents.firstOrNull {
            // The group label comes from the first life event that shares the relationship id and
            // is a marriage, engagement or partnership. If none matches, the generic relationship
            // title is used.
            it.relationshipId == id &&
                    it.eventType in listOf(
                LifeEventType.MARRIAGE,
                LifeEventType.ENGAGEMENT,
                LifeEventType.PARTNERSHIP
            )
        }

        val label = when (event?.eventType) {
            LifeEventType.MARRIAGE -> context.getString(R.string.relationship_marriage)
            LifeEventType.ENGAGEMENT -> context.getString(R.string.relationship_engagement)
            LifeEventType.PARTNERSHIP -> context.getString(R.string.relationship_partnership)
            else -> strings.relationship
        }

        // Relationship groups are always read-only with a fixed sortOrder of 50.
        groups += MediaGroup(label, R.drawable.ic_todo_placeholder, items, true, colors.secondary, 50)
    }

    // The grouping key is the occasion, then the title, then "". For example, an attachment with
    // no occasion and the title "Wedding" lands in a group titled "Wedding". Different blank keys
    // still form separate groups, each titled with the generic free label.
    list.filter { it.isFreeDocument }.groupBy { it.occasion ?: it.title ?: "" }.forEach { (occ, items) ->
        groups += MediaGroup(
            title = occ.ifBlank { strings.free },
            icon = R.drawable.ic_todo_placeholder,
            attachments = items,
            isReadOnly = false,
            containerColor = colors.free,
            sortOrder = 100
        )
    }

    // sortedBy is stable, so groups with equal sortOrder keep the order they were added in.
    // Relationship groups come at 50, unmatched events at 99 and free groups at 100, while matched
    // events use their category's sortOrder.
    return groups.sortedBy { it.sortOrder }
}

/**
 * Opens an attachment's URL with an ACTION_VIEW intent and shows a message instead when that
 * cannot be done.
 */
private fun openMedia(
    context: Context,
    dialogMessage: DialogMessage,
    attachment: PersonAttachment
) {
    // An attachment without a URL does nothing and gives no feedback.
    val url = attachment.url ?: return
    // The same "#" marker that hides the URL on the card is reported here as not yet uploaded, and
    // nothing is launched.
    if (url.contains("#")) {
        dialogMessage.show(R.string.media_not_uploaded)
        return
    }
    try {
        // Any exception from startActivity, for example when no app can handle the URI, is caught
        // and shown as an error message instead of crashing.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        dialogMessage.show(R.string.error_cannot_open_media)
    }
}
