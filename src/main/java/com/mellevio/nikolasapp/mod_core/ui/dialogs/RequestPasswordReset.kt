/*
 * Asks the adapter to send a password reset code to the entered email and moves the dialog on when
 * the request succeeds. On success it stores the address in resetEmail, clears any old code, opens
 * the code field and switches to PASSWORD_RESET_CONFIRM, where confirmPasswordReset later reads
 * resetEmail. On failure the dialog state stays as it was and only the error message is set.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

@Suppress("LongParameterList")
suspend fun requestPasswordReset(
    adapter: CoreDataAdapter,
    context: Context,
    email: MutableState<String>,
    isLoading: MutableState<Boolean>,
    resetEmail: MutableState<String>,
    resetCode: MutableState<String>,
    resetCodeFieldOpen: MutableState<Boolean>,
    dialogState: MutableState<DialogState>,
    statusMessage: MutableState<String?>,
    isStatusMessageError: MutableState<Boolean>,
    resolveAuthMessage: (errorCode: String) -> String
) {
    when (val requestResult = adapter.requestPasswordReset(email.value)) {
        is Result.Success -> {
            isLoading.value = false
            // Fixes the target address, so later edits to email do not change which account the
            // code applies to.
            resetEmail.value = email.value
            // Clears a code left from an earlier request so it is not submitted again.
            resetCode.value = ""
            resetCodeFieldOpen.value = true
            dialogState.value = DialogState.PASSWORD_RESET_CONFIRM
            statusMessage.value =
                context.getString(R.string.password_reset_code_sent)
            isStatusMessageError.value = false
        }

        is Result.Error -> {
            UserRegistrationDialogLogger.debug.error(
                "Password reset request failed: ${requestResult.errorCode}"
            )
            isLoading.value = false
            statusMessage.value = resolveAuthMessage(requestResult.errorCode)
            isStatusMessageError.value = true
        }
    }
}
