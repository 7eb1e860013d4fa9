/*
 * Renders the documents tab of the person editor in Compose. It shows a count header, a loading or
 * empty state, attachment groups and a list of external id links. Attachments are filtered to
 * documents and then grouped by groupAttachmentsByOccasion into life-event groups, relationship
 * groups and free groups, each drawn by AttachmentGroupSection and AttachmentListItem. The caller
 * owns the lists: every add, edit or delete builds a complete new list and hands it back through
 * onDocumentsChanged or onExternalIdsChanged. Local state only records which item a dialog is
 * editing and whether that dialog is visible.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.buttons.M3AddButton
import com.mellevio.nikolasapp.mod_family_tree.model.AttachmentType
import com.mellevio.nikolasapp.mod_family_tree.model.LifeEventType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.AttachmentEditDialog
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs.ExternalIdEditDialog

/**
 * Dokumente-Tab mit optionaler External IDs Sektion
 * 
 * Gruppierung:
 * 1. Lebensereignis-Medien (gruppiert nach Ereignis)
 * 2. Beziehungs-Medien (Ehe, Verlobung, Partnerschaft)
 * 3. Freie Dokumente (gruppiert nach Anlass/Occasion)
 */
@Composable
fun DocumentsTabContent(
    personId: Int,
    documents: List<PersonAttachment>,
    externalIds: List<PersonExternalId>,
    lifeEvents: List<PersonLifeEvent>,
    relationships: List<Relationship>,
    isLoading: Boolean,
    isNewPerson: Boolean,
    onDocumentsChanged: (List<PersonAttachment>) -> Unit,
    onExternalIdsChanged: (List<PersonExternalId>) -> Unit,
    readOnly: Boolean = false
) {
    // The context is used both to build group titles and to start ACTION_VIEW intents for
    // attachments and external ids.
    val context = LocalContext.current
    val logger = remember { DebugLogger(DocumentsTabLogger::class) }
    // This DialogMessage is passed into openAttachment and shows every hint and error message in
    // this tab by string resource id.
    val snackbarHostState = rememberDialogMessage()

    // Dialog-States für Document-Bearbeitung
    var editingDocument by remember { mutableStateOf<PersonAttachment?>(null) }
    // A null editingDocument means the dialog adds a new document, and a non-null one means it
    // edits that document. The add button sets only the flag, so both dialog callbacks must reset
    // editingDocument to null, or the next add would open in edit mode.
    var showDocumentDialog by remember { mutableStateOf(false) }

    // Dialog-States für External IDs
    var editingExternalId by remember { mutableStateOf<PersonExternalId?>(null) }
    // This pair works the same way for external ids: a non-null editingExternalId selects the
    // replace branch in onSaved.
    var showExternalIdDialog by remember { mutableStateOf(false) }

    val spacingNormal = dimensionResource(R.dimen.spacing_normal)
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)

    // Gruppiere Dokumente nach Lebensereignis/Beziehung/Occasion
    val documentsOnly = remember(documents) { documents.filter { it.docType.isDocument } }
    // Strings and theme colors are read here because the calculation lambda of remember is not
    // composable and cannot call stringResource or MaterialTheme. The titles are also remember
    // keys, so a change of resources regroups the documents.
    val eventTitle = stringResource(R.string.media_group_event)
    val relationshipTitle = stringResource(R.string.media_group_relationship)
    val freeTitle = stringResource(R.string.media_group_free)
    val primaryContainer = MaterialTheme.colorScheme.primaryContainer
    val surfaceVariant = MaterialTheme.colorScheme.surfaceVariant
    val secondaryContainer = MaterialTheme.colorScheme.secondaryContainer
    val tertiaryContainer = MaterialTheme.colorScheme.tertiaryContainer
    val surface = MaterialTheme.colorScheme.surface
    // Grouping reruns only when one of the listed keys changes. The colors and context inside the
    // lambda are the values captured on that run.
    val groupedDocuments = remember(documentsOnly, lifeEvents, relationships, eventTitle, relationshipTitle, freeTitle) {
        groupAttachmentsByOccasion(
            context = context,
            attachments = documentsOnly,
            lifeEvents = lifeEvents,
            relationships = relationships,
            strings = DocumentGroupStrings(eventTitle, relationshipTitle, freeTitle),
            colors = DocumentGroupColors(primaryContainer, surfaceVariant, secondaryContainer, tertiaryContainer, surface)
        )
    }

    // Horizontal padding is applied once here, so the header, groups, external ids and add button
    // all share the same inset.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = spacingNormal)) {
        // ========== Infobereich für neue Personen ==========
        if (isNewPerson) {
            // A new person sees only this info text, with no header, list or add button. The
            // dialogs below are still declared, but nothing in this branch can set their flags.
            Text(
                text = stringResource(R.string.documents_info_new_person),
                modifier = Modifier.padding(bottom = spacingNormal),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            // ========== TITEL-SEKTION mit Gesamtanzahl ==========
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = spacingNormal),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.person_tab_documents),
                    style = MaterialTheme.typography.titleMedium
                )
                // The badge counts displayed documents plus external ids, so 3 documents and 2 ids
                // show 5. It is hidden at 0.
                val totalCount = documentsOnly.size + externalIds.size
                if (totalCount > 0) {
                    Surface(
                        shape = MaterialTheme.shapes.small,
                        color = MaterialTheme.colorScheme.primaryContainer
                    ) {
                        Text(
                            text = totalCount.toString(),
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

            // Loading takes precedence over both the empty text and the list. The add button below
            // is still shown while loading unless readOnly is set.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = spacingNormal),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (documentsOnly.isEmpty() && externalIds.isEmpty()) {
                // The empty text appears only when both lists are empty. If only external ids
                // exist, the group loop runs over an empty groupedDocuments and only the id
                // section is drawn.
                Text(
                    text = stringResource(R.string.documents_empty),
                    modifier = Modifier.padding(vertical = spacingNormal),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // ========== GRUPPIERUNG PRO KATEGORIE ==========
                groupedDocuments.forEach { group ->
                    AttachmentGroupSection(
                        title = group.title,
                        icon = group.icon,
                        attachments = group.attachments,
                        readOnly = group.isReadOnly,
                        containerColor = group.containerColor,
                        onOpenAttachment = { doc -> openAttachment(context, snackbarHostState, doc) },
                        onEdit = if (!readOnly && !group.isReadOnly) {
                            { doc ->
                                editingDocument = doc
                                // Edit and delete callbacks are created only when neither the tab
                                // nor the group is read-only; otherwise null is passed, which
                                // hides the buttons further down. Of the groups built here, only
                                // free-document groups have isReadOnly false.
                                showDocumentDialog = true
                            }
                        } else null,
                        onDelete = if (!readOnly && !group.isReadOnly) {
                            { doc ->
                                val updated = documents.filter { it.id != doc.id }
                                // Removal filters the full documents list by id, not
                                // documentsOnly, so attachments that are not shown are kept. The
                                // new list goes to the caller, and the message tells the user the
                                // document will be removed.
                                onDocumentsChanged(updated)
                                snackbarHostState.show(R.string.documents_will_be_removed)
                            }
                        } else null
                    )
                    // Every group, including the last, is followed by a normal-sized gap.
                    Spacer(modifier = Modifier.height(spacingNormal))
                }

                // External IDs Section
                if (externalIds.isNotEmpty()) {
                    // The external id section and its label are drawn only when at least one id
                    // exists.
                    Text(
                        text = stringResource(R.string.label_external_links_legacy),
                        modifier = Modifier.padding(vertical = spacingSmall),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                    externalIds.forEach { externalId ->
                        ExternalIdListItem(
                            externalId = externalId,
                            onOpen = {
                                try {
                                    // This joins url and params with exactly one slash when url
                                    // has no trailing slash: url "base" and params "42" give
                                    // "base/42", and url "base/" gives the same result.
                                    val urlBuilder = if (externalId.url.endsWith("/")) {
                                        "${externalId.url}${externalId.params}"
                                    } else {
                                        "${externalId.url}/${externalId.params}"
                                    }
                                    // startActivity throws when no app handles the VIEW intent.
                                    // The catch turns any exception from building or starting the
                                    // intent into the cannot-open message.
                                    context.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(urlBuilder))
                                    )
                                } catch (e: Exception) {
                                    snackbarHostState.show(R.string.error_cannot_open_url)
                                }
                            },
                            onEdit = {
                                if (!readOnly) {
                                    // ExternalIdListItem always shows its edit and delete buttons,
                                    // so in read-only mode the clicks are ignored here instead.
                                    editingExternalId = externalId
                                    showExternalIdDialog = true
                                }
                            },
                            onDelete = {
                                if (!readOnly) {
                                    // Deleting an external id removes it by id and reports the new
                                    // list. Unlike documents, it shows no message.
                                    val updated = externalIds.filter { it.id != externalId.id }
                                    onExternalIdsChanged(updated)
                                }
                            }
                        )
                        // Each external id card is followed by a small gap.
                        Spacer(modifier = Modifier.height(spacingSmall))
                    }
                }
            }

            // Button zum Hinzufügen
            if (!readOnly) {
                // The add button only opens the document dialog. editingDocument is null at that
                // point, so onConfirm takes the add branch.
                M3AddButton(
                    R.string.btn_add_document,
                    { showDocumentDialog = true },
                    Modifier.padding(top = spacingNormal)
                )
            }
        }
    }

    // Dialoge einmal definieren
    if (showDocumentDialog) {
        // Both ways into this dialog, the add button and a group's edit callback, exist only when
        // readOnly is false. That is why readOnly is passed as false here.
        AttachmentEditDialog(
            attachment = editingDocument,
            personId = personId,
            lifeEvents = lifeEvents,
            relationships = relationships,
            readOnly = false,
            onDismiss = {
                showDocumentDialog = false
                editingDocument = null
            },
            onConfirm = { newDoc ->
                val updated = if (editingDocument != null) {
                    // An edit replaces the entry with the same id and keeps its position in the
                    // list. If no id matches, the list comes back unchanged.
                    documents.map { if (it.id == newDoc.id) newDoc else it }
                } else {
                    // A new document gets a negative id so it cannot match a saved, positive id,
                    // and the edit and delete paths can still find it by id. The id is one below
                    // the lowest id in the full documents list, not only the displayed ones, and
                    // at most -1.
                    documents + newDoc.copy(id = minOf(0, documents.minOfOrNull { it.id } ?: 0) - 1)
                }
                onDocumentsChanged(updated)
                showDocumentDialog = false
                editingDocument = null
            }
        )
    }

    // This dialog is reached only through an existing id's edit button, which sets
    // editingExternalId first.
    if (showExternalIdDialog) {
        ExternalIdEditDialog(
            id = editingExternalId,
            personId = personId,
            onDismiss = {
                showExternalIdDialog = false
                editingExternalId = null
            },
            onSaved = { newExternalId ->
                val updated = if (editingExternalId != null) {
                    // The edited id replaces the entry with the matching id in place, so the list
                    // order is preserved.
                    externalIds.map { if (it.id == newExternalId.id) newExternalId else it }
                } else {
                    // External ids use the same negative numbering as documents: one below the
                    // lowest existing id, and at most -1.
                    externalIds + newExternalId.copy(id = minOf(0, externalIds.minOfOrNull { it.id } ?: 0) - 1)
                }
                onExternalIdsChanged(updated)
                showExternalIdDialog = false
                editingExternalId = null
            }
        )
    }
}

/**
 * Gruppiere Attachments nach Ereignis/Beziehung/Occasion
 */
private fun groupAttachmentsByOccasion(
    context: android.content.Context,
    attachments: List<PersonAttachment>,
    lifeEvents: List<PersonLifeEvent>,
    relationships: List<Relationship>,
    strings: DocumentGroupStrings,
    colors: DocumentGroupColors
): List<AttachmentGroup> {
    // Groups are collected in three independent passes (life events, relationships, free
    // documents) and then sorted by sortOrder. Nothing removes an attachment from the later
    // passes.
    val groups = mutableListOf<AttachmentGroup>()

    // 1. Lebensereignis-Medien gruppieren (nach eventId)
    val eventAttachments = attachments.filter { it.isLinkedToLifeEvent }
    // groupBy keeps keys in the order they first appear, and each group keeps its attachments in
    // input order.
    val eventGroups = eventAttachments.groupBy { it.lifeEventId }
    eventGroups.forEach { (eventId, attachments) ->
        val event = lifeEvents.find { it.id == eventId }
        // If no life event has this id, the group gets the generic event title and the fallback
        // sortOrder 99.
        val groupName = event?.getDisplayTitle(context) ?: strings.event
        // The event's category sortOrder decides placement. A category with sortOrder 10 sorts
        // before the relationship groups at 50, while the fallback 99 sorts after them but before
        // the free groups at 100.
        val eventTypeDef = event?.eventType?.category
        groups.add(AttachmentGroup(
            title = groupName,
            icon = R.drawable.ic_todo_placeholder,
            attachments = attachments,
            isReadOnly = true,
            containerColor = colors.primary,
            sortOrder = eventTypeDef?.sortOrder ?: 99
        ))
    }

    // 2. Beziehungs-Medien gruppieren (nach relationshipId)
    val relAttachments = attachments.filter { it.isLinkedToRelationship }
    // Relationship attachments are bucketed by relationshipId, so each relationship forms its own
    // group.
    val relGroups = relAttachments.groupBy { it.relationshipId }
    relGroups.forEach { (relId, attachments) ->
        // Finde Beziehungsereignis für Titel
        val relEvent = lifeEvents.find { it.relationshipId == relId &&
            it.eventType in listOf(LifeEventType.MARRIAGE, LifeEventType.ENGAGEMENT, LifeEventType.PARTNERSHIP) }
        // The label comes from the first life event on this relationship whose type is marriage,
        // engagement or partnership. If there is none, the generic relationship title is used.
        val relLabel = when (relEvent?.eventType) {
            LifeEventType.MARRIAGE -> context.getString(R.string.relationship_marriage)
            LifeEventType.ENGAGEMENT -> context.getString(R.string.relationship_engagement)
            LifeEventType.PARTNERSHIP -> context.getString(R.string.relationship_partnership)
            else -> strings.relationship
        }
        // All relationship groups share sortOrder 50. sortedBy is stable, so they stay in the
        // order their ids first appeared.
        groups.add(AttachmentGroup(
            title = relLabel,
            icon = R.drawable.ic_todo_placeholder,
            attachments = attachments,
            isReadOnly = true,
            containerColor = colors.secondary,
            sortOrder = 50
        ))
    }

    // 3. Freie Dokumente, gruppiert nach occasion
    val freeAttachments = attachments.filter { it.isFreeDocument }
    // The group key falls back from occasion to title to an empty string. With a null occasion and
    // the title "Census", the group is named "Census". Any blank key gets the generic free title,
    // and different blank keys still form separate groups.
    val occasionGroups = freeAttachments.groupBy { it.occasion ?: it.title ?: "" }
    // Free groups are the only editable ones and always sort last, at 100.
    occasionGroups.forEach { (occasion, attachments) ->
        groups.add(AttachmentGroup(
            title = if (occasion.isNotBlank()) occasion else strings.free,
            icon = R.drawable.ic_todo_placeholder,
            attachments = attachments,
            isReadOnly = false,
            containerColor = colors.free,
            sortOrder = 100
        ))
    }

    // Sortieren nach sortOrder
    return groups.sortedBy { it.sortOrder }
}

/**
 * Attachment-Gruppe mit Titel
 */
@Composable
fun AttachmentGroupSection(
    title: String,
    @DrawableRes icon: Int,
    attachments: List<PersonAttachment>,
    readOnly: Boolean,
    containerColor: Color,
    onOpenAttachment: (PersonAttachment) -> Unit,
    onEdit: ((PersonAttachment) -> Unit)?,
    onDelete: ((PersonAttachment) -> Unit)?
) {
    // The small spacing is used below the header row and between item cards.
    val spacingSmall = dimensionResource(R.dimen.m3_spacing_small)
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header row holds the icon, the title, an extra marker for read-only groups and a
        // count badge pushed to the far end.
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (readOnly) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title,
                color = if (readOnly) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleSmall
            )
            // Read-only groups get a small symbol text after the title in addition to the muted
            // colors.
            if (readOnly) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "\uD83D\uDD12",
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The weighted spacer takes all remaining width, which right-aligns the count badge.
            Spacer(modifier = Modifier.weight(1f))
            Surface(
                shape = MaterialTheme.shapes.extraSmall,
                color = containerColor
            ) {
                // The badge shows how many attachments this group holds, tinted with the group's
                // container color.
                Text(
                    text = attachments.size.toString(),
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        // Each item gets edit or delete only if the group is not read-only and the caller supplied
        // that callback. Otherwise null hides the button.
        attachments.forEach { attachment ->
            AttachmentListItem(
                attachment = attachment,
                readOnly = readOnly,
                containerColor = containerColor,
                onOpen = { onOpenAttachment(attachment) },
                onEdit = if (!readOnly && onEdit != null) { { onEdit(attachment) } } else null,
                onDelete = if (!readOnly && onDelete != null) { { onDelete(attachment) } } else null
            )
            Spacer(modifier = Modifier.height(spacingSmall))
        }
    }
}

/**
 * Universelles Attachment-Listelement
 */
@Composable
fun AttachmentListItem(
    attachment: PersonAttachment,
    readOnly: Boolean,
    containerColor: Color,
    onOpen: () -> Unit,
    onEdit: (() -> Unit)?,
    onDelete: (() -> Unit)?
) {
    // This when is used as an expression, so it must cover every AttachmentType. Adding an enum
    // value breaks compilation until it is listed here.
    val icon = when (attachment.docType) {
        AttachmentType.LINK -> R.drawable.ic_todo_placeholder
        AttachmentType.PHOTO -> R.drawable.ic_todo_placeholder
        AttachmentType.VIDEO -> R.drawable.ic_todo_placeholder
        AttachmentType.AUDIO -> R.drawable.ic_todo_placeholder
        AttachmentType.DOCUMENT -> R.drawable.ic_todo_placeholder
        AttachmentType.SOURCE -> R.drawable.ic_todo_placeholder
        AttachmentType.CERTIFICATE -> R.drawable.ic_todo_placeholder
        AttachmentType.OTHER -> R.drawable.ic_todo_placeholder
    }

    // Clicking anywhere on the card opens the attachment. The icon buttons inside handle their own
    // clicks.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpen),
        colors = CardDefaults.cardColors(
            containerColor = if (readOnly) {
                // Read-only cards use the group color at half alpha, which sets them apart from
                // editable free documents.
                containerColor.copy(alpha = 0.5f)
            } else {
                containerColor
            }
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.m3_spacing_small)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (readOnly) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The weighted column takes the remaining width, so the trailing icon buttons keep
            // their space.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = attachment.getDisplayTitle(),
                    fontWeight = if (readOnly) FontWeight.Normal else FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )
                // URL-Anzeige (für externe URLs)
                val url = attachment.url
                // URLs starting with "#" are not shown, and openAttachment treats them as
                // documents not yet uploaded. Longer URLs are cut to 50 characters plus "...", so
                // a 60-character URL shows as 53 characters.
                if (url != null && !url.startsWith("#")) {
                    Text(
                        text = url.take(50) + if (url.length > 50) "..." else "",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.primary,
                        maxLines = 1
                    )
                }
                // Notiz (optional)
                val note = attachment.note
                // The note is shown whenever it is non-null, limited to two lines.
                if (note != null) {
                    Text(
                        text = note,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2
                    )
                }
            }
            // Bearbeiten/Löschen nur wenn nicht readonly
            if (!readOnly) {
                // Each button appears only when its callback is non-null. This check repeats the
                // read-only rule, so passing a callback alone is not enough.
                onEdit?.let {
                    IconButton(onClick = it, modifier = Modifier.size(36.dp)) {
                        Icon(painter = painterResource(R.drawable.ic_todo_placeholder), contentDescription = null)
                    }
                }
                onDelete?.let {
                    IconButton(onClick = it, modifier = Modifier.size(36.dp)) {
                        Icon(painter = painterResource(R.drawable.ic_todo_placeholder), contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Externe ID mit Link
 */
@Composable
fun ExternalIdListItem(
    externalId: PersonExternalId,
    onOpen: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    // The card opens the link on click. It shows params as a bold heading, the base url below it,
    // and the optional description under that.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onOpen),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.m3_spacing_small)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_todo_placeholder),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.secondary
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = externalId.params,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = externalId.url,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
                    maxLines = 1
                )
                val description = externalId.description
                if (description != null) {
                    Text(
                        text = description,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 2
                    )
                }
            }
            // The edit and delete buttons are always rendered. The caller decides whether a click
            // does anything.
            IconButton(onClick = onEdit) {
                Icon(painter = painterResource(R.drawable.ic_todo_placeholder), contentDescription = null)
            }
            IconButton(onClick = onDelete) {
                Icon(painter = painterResource(R.drawable.ic_todo_placeholder), contentDescription = null)
            }
        }
    }
}

/**
 * Attachment öffnen (für externe URLs)
 */
private fun openAttachment(
    context: android.content.Context,
    snackbarHostState: DialogMessage,
    attachment: PersonAttachment
) {
    // An attachment without a url returns here silently: nothing opens and no message is shown.
    val url = attachment.url ?: return
    when {
        // Noch nicht hochgeladenes Dokument (URL beginnt mit #)
        url.startsWith("#") -> {
            // A URL starting with "#" is never passed to an intent; the user only sees the
            // not-uploaded message.
            snackbarHostState.show(R.string.document_not_uploaded)
        }
        // Externe URL
        else -> {
            try {
                // Any exception from parsing or starting the VIEW intent, such as no app being
                // able to handle it, is reported as the cannot-open message.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
            } catch (e: Exception) {
                snackbarHostState.show(R.string.error_cannot_open_url)
            }
        }
    }
}
