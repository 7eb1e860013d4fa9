/*
 * Routes a device registration result to the auth callback. Success goes to onAuthenticated. HTTP
 * 401 and 404 errors go to onUnauthorized, and every other error goes to onError, each with its
 * error code.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.CoroutineScope

internal class HandleAuthResultAction(
    private val result: Result<DeviceRegistration>,
    private val callback: CoreDataAdapter.AuthCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (result) {
            is Result.Success -> callback.onAuthenticated(result.data)
            is Result.Error -> when {
                // For example, an Error with httpCode 404 calls onUnauthorized, while an Error
                // with httpCode 500 calls onError.
                result.httpCode == 401 -> callback.onUnauthorized(result.errorCode)
                result.httpCode == 404 -> callback.onUnauthorized(result.errorCode)
                else -> callback.onError(result.errorCode)
            }
        }
    }
}
