/*
 * Collects a parameter, a URL and an optional description for a PersonExternalId in a Compose form
 * dialog, prefilled from the given id when editing or blank when adding. Remembered states hold
 * the field text, and the URL error flag is set when save fails validation and cleared as soon as
 * the user types in that field. On save, the URL is checked, then either a copy of the existing id
 * or a new one for personId is built, logged and handed to onSaved; nothing is stored here.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.dialogs

import android.util.Log
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.ui.compose.rememberDialogMessage
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog
import com.mellevio.nikolasapp.mod_family_tree.model.PersonExternalId

/**
 * Dialog for adding or editing an external ID (external service reference).
 */
@Composable
fun ExternalIdEditDialog(
	id: PersonExternalId?, // ID to edit, or null for new
	personId: Int,
	onDismiss: () -> Unit,
	onSaved: (PersonExternalId) -> Unit
) {
	val context = LocalContext.current
	// This host belongs to the dialog and is passed both to rememberDialogMessage and to
	// StandardFormDialog, so validation messages appear inside this dialog.
	val snackbarHostState = remember { SnackbarHostState() }
	val dialogMessage = rememberDialogMessage(snackbarHostState)
	val logger = remember { DebugLogger(ExternalIdEditDialogLogger::class) }
	val spacingNormal = dimensionResource(R.dimen.spacing_normal)

	// Seeded only on first composition because remember has no key, so the fields keep what the
	// user typed across recompositions.
	val paramState = remember { mutableStateOf(id?.params ?: "") }
	val urlState = remember { mutableStateOf(id?.url ?: "") }
	val descriptionState = remember { mutableStateOf(id?.description ?: "") }

	val paramError = remember { mutableStateOf(false) }
	val urlError = remember { mutableStateOf(false) }

	val isUpdate = id != null
	val title = if (isUpdate) "Edit External Link" else "Add External Link"
	val saveLabel = stringResource(R.string.btn_save)
	val cancelLabel = stringResource(R.string.btn_cancel)

	// The lambda reads the field states through their State objects at call time, so it sees the
	// current text without listing them as keys.
	val handleSave = remember(id, dialogMessage, personId, logger, onSaved) {
		save@{
			// Validate
			if (urlState.value.isEmpty() || !urlState.value.startsWith("http")) {
				urlError.value = true
				dialogMessage.show(R.string.error_please_enter_valid_url)
				return@save
			}

			// A blank description, such as "  ", becomes null, while params is kept as typed, even
			// when empty; a new record gets 0 as its id.
			val preparedId = if (id != null) {
				// Update existing ID
				id.copy(
					params = paramState.value,
					url = urlState.value,
					description = descriptionState.value.takeIf { it.isNotBlank() }
				)
			} else {
				// Create new ID
				PersonExternalId(
					0,
					personId = personId,
					params = paramState.value,
					url = urlState.value,
					description = descriptionState.value.takeIf { it.isNotBlank() }
				)
			}

			logger.log(Log.VERBOSE) { "External ID prepared locally: ${preparedId.url}" }
			onSaved(preparedId)
		}
	}

	StandardFormDialog(
		title = title,
		onConfirm = handleSave,
		onDismiss = onDismiss,
		confirmText = saveLabel,
		dismissText = cancelLabel,
		titleTrailing = {
			Icon(imageVector = Icons.Filled.Link, contentDescription = null)
		},
		snackbarHostState = snackbarHostState,
		scrollable = true
	) {
		// --- Form fields
		M3FormField(
			label = stringResource(R.string.label_exid_parameter),
			value = paramState.value,
			onValueChange = {
				paramState.value = it
				paramError.value = false
			},
			placeholder = stringResource(R.string.external_id_value_placeholder),
			isError = paramError.value,
			keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
		)

		// Typing clears urlError, so the red error state goes away on the first edit after a
		// failed save.
		M3FormField(
			label = stringResource(R.string.label_type_url_required),
			value = urlState.value,
			onValueChange = {
				urlState.value = it
				urlError.value = false
			},
			placeholder = "https://www.wikitree.com/wiki/Smith-123",
			isError = urlError.value,
			keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri)
		)

		// Multi-line with no error flag, since the description is optional and never validated.
		M3FormField(
			label = stringResource(R.string.label_comment_optional),
			value = descriptionState.value,
			onValueChange = { descriptionState.value = it },
			placeholder = stringResource(R.string.external_id_notes_placeholder),
			singleLine = false,
		)
	}
}
