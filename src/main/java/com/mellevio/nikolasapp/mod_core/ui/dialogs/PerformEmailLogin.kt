/*
 * Signs in with the email and password held in Compose state, then sends the result either to the
 * success callbacks or to the status message. Both branches clear isLoading.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.util.Log
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

public suspend fun performEmailLogin(
    adapter: CoreDataAdapter,
    validateEmail: (String) -> String?,
    onEmailLoginSuccess: (userId: Int) -> Unit,
    onClose: () -> Unit,
    resolveAuthMessage: (String) -> String,
    onError: (String?) -> Unit,
    email: MutableState<String>,
    password: MutableState<String>,
    isLoading: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    isStatusMessageError: MutableState<Boolean>
) {
    when (val loginResult = adapter.loginWithEmail(email.value, password.value)) {
        is Result.Success -> {
            isLoading.value = false
            val userId = loginResult.data.userId
            // validateEmail returns null for an accepted address, so the email is stored only when
            // it passes validation. The remembered login below is saved either way.
            if (validateEmail(email.value) == null) {
                adapter.saveEmailAddress(email.value)
            }
            adapter.saveRememberedLogin(email.value, password.value)
            UserRegistrationDialogLogger.debug.log(Log.VERBOSE)
            { "Login successful - User-ID: $userId" }
            onEmailLoginSuccess(userId)
            // onEmailLoginSuccess runs before onClose, so the caller gets the user id before
            // onClose is invoked.
            onClose()
        }
        is Result.Error -> {
            UserRegistrationDialogLogger.debug.error("Login failed: ${loginResult.errorCode}")
            isLoading.value = false
            // The raw error code is turned into a user-facing message and is also passed unchanged
            // to onError.
            statusMessage.value = resolveAuthMessage(loginResult.errorCode)
            isStatusMessageError.value = true
            onError(loginResult.errorCode)
        }
    }
}
