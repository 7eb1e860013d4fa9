package com.mellevio.nikolasapp.mod_core.ui.dialogs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog

/**
 * Compose dialog for editing the welcome message, built from M3 form components. onSave gets the
 * trimmed text and whether it is empty, which means the message is removed.
 */
@Composable
fun WelcomeMessageDialogCompose(
    memberId: Int,
    currentMessage: String,
    onSave: (message: String, resetToDefault: Boolean) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val debug = WelcomeMessageDialogLogger.INSTANCE.debug
    debug.log(3) { "Starting WelcomeMessageDialogCompose rendering" }
    val messageState = remember { mutableStateOf(currentMessage) }
    StandardFormDialog(
        title = stringResource(R.string.configure_welcome),
        onConfirm = {
            val trimmedMessage = messageState.value.trim()
            debug.log(2) { "Save button clicked with message: '$trimmedMessage' (empty = remove)" }
            onSave(trimmedMessage, trimmedMessage.isEmpty())
        },
        onDismiss = onDismiss,
        modifier = modifier,
        confirmText = stringResource(R.string.btn_save),
        dismissText = stringResource(R.string.btn_cancel),
        scrollable = true,
        showScrollbar = false,
        titleTrailing = { HelpIcon("customize_welcome_message") },
    ) {
        M3FormField(
            label = stringResource(R.string.premium_welcome_message_label),
            value = messageState.value,
            onValueChange = { messageState.value = it },
            placeholder = stringResource(R.string.premium_welcome_message_placeholder),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
            ),
            singleLine = false,
            maxLines = 3,
        )
    }
    debug.log(3) { "WelcomeMessageDialogCompose rendering completed successfully" }
}
