/*
 * Shows a form with current, new and confirm password fields. Each field keeps its text,
 * visibility and error in remembered state. The confirm button runs a local validation that fills
 * all three error slots and calls onChange only when all three are empty. Loading and an error
 * message come in from the caller: isLoading disables every input and the confirm button, and
 * errorMessage shows under the fields. Typing into a field clears that field's error, and a
 * private toggle icon flips its masking.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components.M3FormField
import com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.templates.StandardFormDialog

/**
 * Compose implementation of the change password dialog.
 *
 * Uses the StandardFormDialog template. onChange gets the current and the new password once all
 * three fields are valid.
 */
@Composable
fun ChangePasswordDialogCompose(
    isLoading: Boolean,
    errorMessage: String?,
    onChange: (currentPassword: String, newPassword: String) -> Unit,
    onForgotPassword: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Logs on every composition, not only when the dialog first opens.
    ChangePasswordDialogLogger.INSTANCE.debug.log(3) { "Starting ChangePasswordDialogCompose rendering" }
    // Kept for validateAndSubmit, which runs from a click handler and so cannot call the
    // composable stringResource.
    val context = LocalContext.current
    val smallSpacing = dimensionResource(R.dimen.m3_spacing_small)
    // The texts are remembered without keys, so a change in isLoading or errorMessage from the
    // caller leaves them as typed.
    var currentPassword by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // The focus flags only hide the placeholder while a field has focus; the confirm field has no
    // focus flag.
    var currentPasswordFocused by remember { mutableStateOf(false) }
    var newPasswordFocused by remember { mutableStateOf(false) }
    // All three fields start masked.
    var currentPasswordVisible by remember { mutableStateOf(false) }
    var newPasswordVisible by remember { mutableStateOf(false) }
    var confirmPasswordVisible by remember { mutableStateOf(false) }
    // A null error means the field is valid or has not been checked yet.
    var currentPasswordError by remember { mutableStateOf<String?>(null) }
    var newPasswordError by remember { mutableStateOf<String?>(null) }
    var confirmPasswordError by remember { mutableStateOf<String?>(null) }
    // A new password of 7 characters fails with the too-short message; one of 8 passes this check.
    val minLength = 8

    // Sets an error on every invalid field and calls onChange only when all three are valid.
    fun validateAndSubmit() {
        // The current password is only checked for being empty here.
        currentPasswordError =
            if (currentPassword.isEmpty()) context.getString(R.string.password_validation_required) else null
        // The checks run in order, so an empty password reports "required", not "too short".
        newPasswordError = when {
            newPassword.isEmpty() -> context.getString(R.string.password_validation_required)
            newPassword.length < minLength -> context.getString(R.string.error_password_too_short)
            else -> null
        }
        // Compared with the new password exactly as typed, with no trimming, so "abc" against "abc
        // " is a mismatch. If both are empty this check passes and only the new-password field
        // shows an error.
        confirmPasswordError =
            if (confirmPassword != newPassword) context.getString(R.string.password_validation_mismatch) else null
        // onChange gets the raw texts, not trimmed ones.
        if (currentPasswordError == null && newPasswordError == null && confirmPasswordError == null) {
            onChange(currentPassword, newPassword)
        }
    }

    // Confirm is turned off while isLoading is true, so the button cannot submit again during a
    // running request.
    StandardFormDialog(
        title = stringResource(R.string.btn_change_password),
        onConfirm = { validateAndSubmit() },
        onDismiss = onDismiss,
        modifier = modifier,
        confirmText = stringResource(R.string.btn_change_password),
        isLoading = isLoading,
        confirmEnabled = !isLoading,
        scrollable = true,
    ) {
        // One KeyboardOptions value shared by all three fields.
        val passwordKeyboard = KeyboardOptions(keyboardType = KeyboardType.Password)
        // The placeholder is dropped while the field is focused, so it does not overlap the typed
        // text.
        M3FormField(
            label = stringResource(R.string.current_password_label),
            value = currentPassword,
            // Editing a field clears only that field's error.
            onValueChange = {
                currentPassword = it
                if (currentPasswordError != null) currentPasswordError = null
            },
            modifier = Modifier.onFocusChanged { currentPasswordFocused = it.isFocused },
            placeholder = if (currentPasswordFocused) null else stringResource(R.string.password_placeholder),
            isError = currentPasswordError != null,
            errorText = currentPasswordError,
            keyboardOptions = passwordKeyboard,
            visualTransformation = if (currentPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = { VisibilityToggleIcon(currentPasswordVisible) { currentPasswordVisible = !currentPasswordVisible } },
            enabled = !isLoading,
            contentType = ContentType.Password,
        )
        // The minimum-length hint shows only while there is no error, so an error message takes
        // its place.
        M3FormField(
            label = stringResource(R.string.new_password_label),
            value = newPassword,
            onValueChange = {
                newPassword = it
                if (newPasswordError != null) newPasswordError = null
            },
            modifier = Modifier.onFocusChanged { newPasswordFocused = it.isFocused },
            placeholder = if (newPasswordFocused) null else stringResource(R.string.password_placeholder),
            isError = newPasswordError != null,
            errorText = newPasswordError,
            supportingText = if (newPasswordError == null) stringResource(R.string.password_min_length_hint) else null,
            keyboardOptions = passwordKeyboard,
            visualTransformation = if (newPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = { VisibilityToggleIcon(newPasswordVisible) { newPasswordVisible = !newPasswordVisible } },
            enabled = !isLoading,
            contentType = ContentType.NewPassword,
        )
        // Unlike the other two fields, this one tracks no focus and has no placeholder.
        M3FormField(
            label = stringResource(R.string.confirm_password_label),
            value = confirmPassword,
            onValueChange = {
                confirmPassword = it
                if (confirmPasswordError != null) confirmPasswordError = null
            },
            isError = confirmPasswordError != null,
            errorText = confirmPasswordError,
            keyboardOptions = passwordKeyboard,
            visualTransformation = if (confirmPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = { VisibilityToggleIcon(confirmPasswordVisible) { confirmPasswordVisible = !confirmPasswordVisible } },
            enabled = !isLoading,
            contentType = ContentType.NewPassword,
        )
        // The caller's errorMessage is separate from the field errors, and typing here does not
        // clear it.
        if (errorMessage != null) {
            Spacer(Modifier.height(smallSpacing))
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Forgot-password is also disabled during loading; it only calls onForgotPassword.
        TextButton(onClick = onForgotPassword, enabled = !isLoading) {
            Text(stringResource(R.string.forgot_password))
        }
    }
}

/**
 * The icon shows the action, not the state: while the text is visible, it offers the hide icon and
 * the hide label.
 */
@Composable
private fun VisibilityToggleIcon(isVisible: Boolean, onToggle: () -> Unit) {
    IconButton(onClick = onToggle) {
        Icon(
            painter = painterResource(if (isVisible) R.drawable.ic_visibility_off else R.drawable.ic_visibility),
            contentDescription = stringResource(if (isVisible) R.string.hide_password else R.string.show_password),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
