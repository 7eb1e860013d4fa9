/*
 * Registers a new account by email through the adapter and drives the registration dialog from the
 * result. On success the entered email and password are copied into registeredEmail and
 * registeredPassword, the dialog switches to CODE_VERIFICATION and a countdown is armed. The
 * status message then depends on whether the verification mail went out. On failure a resolved
 * error message is shown and the raw error code is also passed to onError.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

@Suppress("LongParameterList")
suspend fun registerWithEmail(
    adapter: CoreDataAdapter,
    context: Context,
    email: MutableState<String>,
    password: MutableState<String>,
    registeredEmail: MutableState<String>,
    registeredPassword: MutableState<String>,
    username: MutableState<String>,
    isLoading: MutableState<Boolean>,
    dialogState: MutableState<DialogState>,
    timeRemaining: MutableState<Int>,
    timerRunning: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    isStatusMessageError: MutableState<Boolean>,
    onError: (errorMessage: String) -> Unit,
    resolveAuthMessage: (errorCode: String) -> String
) {
    when (val result = adapter.registerEmail(
        email = email.value,
        password = password.value,
        username = username.value
    )) {
        is Result.Success -> {
            isLoading.value = false
            registeredEmail.value = email.value
            registeredPassword.value = password.value
            dialogState.value = DialogState.CODE_VERIFICATION
            // The countdown starts at 10 * 60 = 600, and timerRunning switches it on.
            timeRemaining.value = 10 * 60
            timerRunning.value = true
            val data = result.data
            // Registration can succeed even when the verification mail was not sent. The dialog
            // still moves to code verification, but it shows an error-styled message.
            if (data.verificationSent) {
                // A successCode from the result takes precedence; the local success string is used
                // only when successCode is null.
                statusMessage.value = result.successCode
                    ?: context.getString(R.string.email_registration_success)
                isStatusMessageError.value = false
            } else {
                UserRegistrationDialogLogger.debug.error(
                    "Registration ok, but verification mail was NOT sent"
                )
                statusMessage.value =
                    context.getString(R.string.error_email_send_failed)
                isStatusMessageError.value = true
            }
        }

        is Result.Error -> {
            UserRegistrationDialogLogger.debug.error(
                "Email registration failed: ${result.errorCode}"
            )
            isLoading.value = false
            statusMessage.value = resolveAuthMessage(result.errorCode)
            isStatusMessageError.value = true
            // onError gets the raw error code, not the resolved text that was put in
            // statusMessage.
            onError(result.errorCode)
        }
    }
}
