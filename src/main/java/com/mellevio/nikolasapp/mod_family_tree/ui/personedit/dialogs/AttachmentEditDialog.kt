/*
 * Collects a person's attachment in a form dialog and hands the result to onConfirm as a
 * PersonAttachment. AttachmentEditDialog keeps title, note, url, mimeType, source mode and
 * occasion as remembered state, seeded from the given attachment. The file picker and the URL
 * field both write url and mimeType, and the confirm handler reads them back. On confirm it checks
 * the url, settles a MIME type and an AttachmentType, and copies the base attachment with the
 * trimmed values. OccasionDropdown offers Free, then the life events with a positive id, then the
 * relationships, and reports the choice through onSelect.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.unit.dp
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_family_tree.model.AttachmentType
import com.mellevio.nikolasapp.mod_family_tree.model.PersonAttachment
import com.mellevio.nikolasapp.mod_family_tree.model.PersonLifeEvent
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.ui.personedit.getMimeTypeFromUrl

/**
 * Adds or edits a document (or, with [isMedia], a media item) of a person: title, the file or
 * URL it comes from, a note, and the occasion it belongs to (free, a life event or a
 * relationship). onConfirm gets the prepared attachment; storing it is left to the caller.
 */
@Composable
fun AttachmentEditDialog(
    attachment: PersonAttachment?,
    personId: Int,
    lifeEvents: List<PersonLifeEvent>,
    relationships: List<Relationship>,
    isMedia: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: (PersonAttachment) -> Unit,
    readOnly: Boolean = false,
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val message = rememberDialogMessage(snackbarHostState)
    val logger = remember { DebugLogger(AttachmentEditDialogLogger::class) }

    // These remember calls have no key, so they are seeded only on first composition; passing a
    // different attachment to the same composition does not reset the fields.
    var title by remember { mutableStateOf(attachment?.title ?: "") }
    var note by remember { mutableStateOf(attachment?.note ?: "") }
    var url by remember { mutableStateOf(attachment?.url ?: "") }
    var mimeType by remember { mutableStateOf(attachment?.mimeType) }
    // An attachment whose url is not a web address came from a file.
    var sourceMode by remember {
        // A url starting with "http" (so also "https") gives URL mode, any other non-null url
        // gives FILE, and a new attachment with no url starts in URL mode.
        mutableStateOf(
            if (attachment?.url != null && !attachment.url.startsWith("http")) SourceMode.FILE else SourceMode.URL
        )
    }
    // The lifeEventId is tried first, then relationshipId. An id whose event or relationship is
    // not in the passed lists falls through to Free, and saving with Free writes null to both ids.
    var occasion by remember {
        mutableStateOf<OccasionOption>(
            attachment?.lifeEventId?.let { id -> lifeEvents.firstOrNull { it.id == id } }?.let { OccasionOption.LifeEvent(it) }
                ?: attachment?.relationshipId?.let { id -> relationships.firstOrNull { it.id == id } }
                    ?.let { OccasionOption.Relationship(it) }
                ?: OccasionOption.Free.INSTANCE
        )
    }

    // OpenDocument passes null when the picker is cancelled, which leaves url and mimeType as they
    // were. The content resolver may also report no type, which leaves mimeType null.
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            url = uri.toString()
            mimeType = context.contentResolver.getType(uri)
        }
    }

    // Four titles: add or edit, each for media or document, chosen from isMedia and whether an
    // attachment was given.
    val dialogTitle = stringResource(
        when {
            isMedia && attachment == null -> R.string.media_add_title
            isMedia -> R.string.media_edit_title
            attachment == null -> R.string.document_add_title
            else -> R.string.document_edit_title
        }
    )

    StandardFormDialog(
        title = dialogTitle,
        onConfirm = confirm@{
            // A blank url blocks saving and onConfirm is not called. The message names the missing
            // URL or the missing file, depending on the mode shown.
            if (url.isBlank()) {
                message.show(if (sourceMode == SourceMode.URL) R.string.document_url_required else R.string.attachment_file_required)
                return@confirm
            }
            // A type taken from the picked file or kept from the attachment wins. Only in URL
            // mode, and only when none is held, is it guessed from the url text. Typing in the URL
            // field sets mimeType to null, so an edited URL is always guessed afresh.
            val type = mimeType ?: if (sourceMode == SourceMode.URL) getMimeTypeFromUrl(url) else null
            // The MIME prefix decides first, so "video/mp4" gives VIDEO. Without an image, video
            // or audio prefix, a media dialog falls back to PHOTO. A document dialog keeps the
            // attachment's existing type only when it is a document type, and otherwise uses
            // DOCUMENT.
            val docType = when {
                type?.startsWith("image/") == true -> AttachmentType.PHOTO
                type?.startsWith("video/") == true -> AttachmentType.VIDEO
                type?.startsWith("audio/") == true -> AttachmentType.AUDIO
                isMedia -> AttachmentType.PHOTO
                else -> attachment?.docType?.takeIf { it.isDocument } ?: AttachmentType.DOCUMENT
            }
            // A new attachment starts from PersonAttachment(personId), so the fields this form
            // does not edit take their defaults. An existing one keeps its id and its other fields
            // through copy.
            val base = attachment ?: PersonAttachment(personId = personId)
            // A title or note that is empty after trimming is stored as null. Because of the
            // isBlank check above, the trimmed url is never empty. At most one of lifeEventId and
            // relationshipId is set, and Free sets neither.
            val prepared = base.copy(
                title = title.trim().ifEmpty { null },
                note = note.trim().ifEmpty { null },
                url = url.trim(),
                mimeType = type,
                docType = docType,
                lifeEventId = (occasion as? OccasionOption.LifeEvent)?.event?.id,
                relationshipId = (occasion as? OccasionOption.Relationship)?.relationship?.id,
            )
            logger.log(2) { "Attachment prepared: ${prepared.docType} ${prepared.url}" }
            onConfirm(prepared)
        },
        onDismiss = onDismiss,
        confirmText = stringResource(R.string.btn_save),
        dismissText = stringResource(R.string.btn_cancel),
        showConfirmButton = !readOnly,
        snackbarHostState = snackbarHostState,
    ) {
        M3FormField(
            label = stringResource(R.string.document_title_label),
            value = title,
            onValueChange = { title = it },
            placeholder = stringResource(R.string.document_title_hint),
            enabled = !readOnly,
            singleLine = true,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // There is one chip per SourceMode entry. Switching modes does not clear url, so a
            // value entered in one mode is still saved after switching to the other.
            SourceMode.entries.forEach { mode ->
                FilterChip(
                    selected = sourceMode == mode,
                    onClick = { sourceMode = mode },
                    enabled = !readOnly,
                    label = { Text(stringResource(if (mode == SourceMode.FILE) R.string.source_file else R.string.source_url)) },
                    leadingIcon = if (sourceMode == mode) {
                        { Icon(painterResource(R.drawable.ic_check), contentDescription = null, modifier = Modifier.size(18.dp)) }
                    } else {
                        null
                    },
                )
                Spacer(modifier = Modifier.size(8.dp))
            }
        }
        if (sourceMode == SourceMode.URL) {
            OutlinedTextField(
                value = url,
                onValueChange = {
                    url = it
                    mimeType = null
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.placeholder_url)) },
                enabled = !readOnly,
                singleLine = true,
            )
        } else {
            OutlinedButton(
                onClick = { fileLauncher.launch(arrayOf("*/*")) },
                enabled = !readOnly,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(if (isMedia) R.string.select_media_file else R.string.select_file))
            }
            // Shows the last path segment of the picked URI, or the whole string when the URI has
            // no path segment.
            if (url.isNotBlank()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = Uri.parse(url).lastPathSegment ?: url,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.weight(1f),
                    )
                    if (!readOnly) {
                        // Remove clears both url and mimeType, so confirm is blocked until a new
                        // file is picked.
                        TextButton(onClick = { url = ""; mimeType = null }) { Text(stringResource(R.string.remove)) }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
        M3FormField(
            label = stringResource(R.string.document_note_label),
            value = note,
            onValueChange = { note = it },
            placeholder = stringResource(R.string.document_note_hint),
            enabled = !readOnly,
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.m3_spacing_small)))
        OccasionDropdown(occasion, lifeEvents, relationships, !readOnly) { occasion = it }
    }
}

/**
 * Shows the chosen occasion in a read-only field and opens a menu of every offered option.
 * Relationships are labelled with the relationship label followed by their numeric id, and Free
 * uses its own string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OccasionDropdown(
    selected: OccasionOption,
    lifeEvents: List<PersonLifeEvent>,
    relationships: List<Relationship>,
    enabled: Boolean,
    onSelect: (OccasionOption) -> Unit,
) {
    val context = LocalContext.current
    var expanded by remember { mutableStateOf(false) }
    val freeLabel = stringResource(R.string.occasion_free)
    val relationshipLabel = stringResource(R.string.label_relationship)
    fun label(option: OccasionOption): String = when (option) {
        is OccasionOption.LifeEvent -> option.event.getDisplayTitle(context)
        is OccasionOption.Relationship -> "$relationshipLabel ${option.relationship.id}"
        else -> freeLabel
    }
    // Life events with an id of 0 or below are not offered. Free is always the first entry.
    val options = listOf<OccasionOption>(OccasionOption.Free.INSTANCE) +
        lifeEvents.filter { it.id > 0 }.map { OccasionOption.LifeEvent(it) } +
        relationships.map { OccasionOption.Relationship(it) }
    // onExpandedChange only takes effect while enabled, so a read-only dialog never opens the
    // menu.
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { if (enabled) expanded = it }) {
        OutlinedTextField(
            value = label(selected),
            onValueChange = {},
            readOnly = true,
            enabled = enabled,
            label = { Text(stringResource(R.string.occasion_label)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            modifier = Modifier.fillMaxWidth().menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(label(option)) },
                    onClick = {
                        onSelect(option)
                        expanded = false
                    },
                )
            }
        }
    }
}
