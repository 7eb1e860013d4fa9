/*
 * Asks the data adapter to resend the verification code for the registered address and writes the
 * outcome into the dialog's shared Compose states. Every success result restarts the countdown and
 * clears the code field, even when the mail was not sent. An error result only ends loading and
 * shows a resolved message, leaving the timer and code untouched.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context

import androidx.compose.runtime.MutableState

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Fordert für [registeredEmail] einen neuen Bestätigungscode an und aktualisiert den Dialog-State
 * je nach Ergebnis. Fehlercodes werden über [resolveAuthMessage] in Meldungen übersetzt.
 */
internal suspend fun handleResendCodeResult(
    coreDataAdapter: CoreDataAdapter,
    context: Context,
    resolveAuthMessage: (String?) -> String,
    registeredEmail: MutableState<String>,
    isLoading: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    isStatusMessageError: MutableState<Boolean>,
    timeRemaining: MutableState<Int>,
    timerRunning: MutableState<Boolean>,
    verificationCode: MutableState<String>,
    codeFieldNonce: MutableState<Int>
) {
    when (val resendResult = coreDataAdapter.resendVerificationCode(registeredEmail.value)) {
        is Result.Success -> {
            isLoading.value = false
            // A success result can still report verificationSent as false, which is shown as an
            // error. When the mail did go out, a successCode from the adapter is preferred over
            // the local text.
            if ((resendResult.data as CoreDBaseRepository.EmailRegistrationData).verificationSent) {
                statusMessage.value =
                    resendResult.successCode ?: context.getString(R.string.email_verification_new_code_sent)
                isStatusMessageError.value = false
            } else {
                UserRegistrationDialogLogger.debug.error("Resend reported success, but mail was NOT sent")
                statusMessage.value = context.getString(R.string.error_email_send_failed)
                isStatusMessageError.value = true
            }
            // These steps run in both branches above: the timer restarts at 600, the typed code is
            // cleared and codeFieldNonce is incremented, so each resend gives it a new value.
            timeRemaining.value = 600
            timerRunning.value = true
            verificationCode.value = ""
            codeFieldNonce.value++
        }
        is Result.Error -> {
            UserRegistrationDialogLogger.debug.error("Code resend failed: ${resendResult.errorCode}")
            isLoading.value = false
            statusMessage.value = resolveAuthMessage(resendResult.errorCode)
            isStatusMessageError.value = true
        }
    }
}
