/*
 * Submits the reset code and new password for the address in resetEmail through the adapter, then
 * writes the outcome into the caller's Compose states. On success the dialog goes to LOGIN with
 * the email field prefilled and a success message. On failure the reset form stays, an error
 * message is shown and the code field is reopened. The function only ever clears isLoading and
 * never sets it, whichever way the result goes.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.DialogMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

@Suppress("LongParameterList")
suspend fun confirmPasswordReset(
    adapter: CoreDataAdapter,
    message: DialogMessage,
    resetEmail: MutableState<String>,
    resetCode: MutableState<String>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    isLoading: MutableState<Boolean>,
    dialogState: MutableState<DialogState>,
    email: MutableState<String>,
    statusMessage: MutableState<String?>,
    isStatusMessageError: MutableState<Boolean>,
    resetCodeFieldOpen: MutableState<Boolean>,
    resolveAuthMessage: (errorCode: String) -> String
) {
    // resetEmail is used instead of email, so the reset targets the address the code was sent to
    // even if the email field was edited since.
    when (val resetResult = adapter.resetPassword(
        email = resetEmail.value,
        code = resetCode.value,
        newPassword = password.value
    )) {
        is Result.Success -> {
            isLoading.value = false
            dialogState.value = DialogState.LOGIN
            // Prefills the login email with the reset address so the user can sign in straight
            // away.
            email.value = resetEmail.value
            confirmPassword.value = ""
            resetCode.value = ""
            statusMessage.value = null
            isStatusMessageError.value = false
            message.show(R.string.password_reset_success)
        }

        is Result.Error -> {
            // The raw error code is logged here, while the user sees the text that
            // resolveAuthMessage maps it to.
            UserRegistrationDialogLogger.debug.error(
                "Password reset failed: ${resetResult.errorCode}"
            )
            isLoading.value = false
            statusMessage.value = resolveAuthMessage(resetResult.errorCode)
            isStatusMessageError.value = true
            // Keeps the code field open so the user can correct the code and submit again.
            resetCodeFieldOpen.value = true
        }
    }
}
