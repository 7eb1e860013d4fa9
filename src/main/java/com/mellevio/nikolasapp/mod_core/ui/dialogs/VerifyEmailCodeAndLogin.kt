/*
 * Checks an emailed verification code and, if it is accepted, signs in with the email and password
 * kept from registration. The two calls run in order, and a rejected code returns early without
 * trying to log in. On success, the user id, a completion flag and a status message are published
 * through Compose state. On either failure, the loading flag is cleared and an error message is
 * shown.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

public suspend fun verifyEmailCodeAndLogin(
    adapter: CoreDataAdapter,
    code: String,
    context: Context,
    resolveAuthMessage: (String) -> String,
    onError: (String) -> Unit,
    registeredEmail: MutableState<String>,
    registeredPassword: MutableState<String>,
    isLoading: MutableState<Boolean>,
    username: MutableState<String>,
    statusMessage: MutableState<String?>,
    isStatusMessageError: MutableState<Boolean>,
    timerRunning: MutableState<Boolean>,
    verifiedUserId: MutableState<Int>,
    verificationComplete: MutableState<Boolean>,
    verificationCode: MutableState<String>,
    codeFieldNonce: MutableState<Int>
) {
    when (val verifyResult = adapter.verifyEmailCode(registeredEmail.value, code)) {
        is Result.Error -> {
            isLoading.value = false
            statusMessage.value = resolveAuthMessage(verifyResult.errorCode)
            isStatusMessageError.value = true
            // The entered code is cleared and codeFieldNonce is incremented before onError runs,
            // so the field state is already reset when the caller reacts.
            verificationCode.value = ""
            codeFieldNonce.value++
            onError(verifyResult.errorCode)
            return
        }
        is Result.Success -> { /* Success - proceed */ }
    }

    when (val loginResult = adapter.loginWithEmail(registeredEmail.value, registeredPassword.value)) {
        is Result.Success -> {
            isLoading.value = false
            adapter.saveRememberedLogin(registeredEmail.value, registeredPassword.value)
            // A blank username is skipped rather than saved.
            if (username.value.isNotBlank()) {
                adapter.saveUsername(username.value)
            }
            statusMessage.value = context.getString(R.string.email_verification_complete)
            isStatusMessageError.value = false
            timerRunning.value = false
            // verifiedUserId is set before verificationComplete, so anything reacting to the
            // completion flag already sees the user id.
            verifiedUserId.value = loginResult.data.userId
            verificationComplete.value = true
        }
        is Result.Error -> {
            isLoading.value = false
            // The code was accepted but sign-in failed. A fixed string resource replaces
            // resolveAuthMessage, and onError gets a fixed text rather than an error code.
            statusMessage.value = context.getString(R.string.error_login_after_verification)
            isStatusMessageError.value = true
            onError("Login after verification failed")
        }
    }
}
