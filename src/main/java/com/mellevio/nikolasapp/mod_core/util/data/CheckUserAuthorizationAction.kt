/*
 * Asks the backend whether a device is registered to a user and turns the HTTP answer into a
 * Result<DeviceRegistration>. The single suspend invoke checks for cancellation before and after
 * the request, then sorts the response. A successful body with a positive user id becomes a
 * registration with status "active". A missing registration, a 404 or a 401 all become the same
 * "error_device_not_registered" error with code 401. Other HTTP codes go to the repository's error
 * parser, an unknown host becomes a network error, and cancellation is logged and rethrown.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.model.DeviceAuthData
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class CheckUserAuthorizationAction(
    private val repository: CoreDBaseRepository,
    private val deviceId: String
) {
    suspend operator fun invoke(): Result<DeviceRegistration> {
        return try {
            currentCoroutineContext().ensureActive()
            // The message is passed inside a lambda, so building the string is left to the debug
            // logger.
            repository.debug.log(Log.VERBOSE){ userAuthorizationCheckMessage(deviceId) }
            // Erster Parameter bleibt auf seinem Standardwert
            val response = repository.apiService.checkDeviceAuthorization(deviceId = deviceId)

            // Checked again after the network call so that a caller who has cancelled gets no
            // Result; the thrown exception lands in the CancellationException branch.
            currentCoroutineContext().ensureActive()
            
            when {
                response.isSuccessful -> {
                    val authResponse = response.body()
                    // A 2xx response whose body is null, has success false or lacks data counts as
                    // malformed rather than unregistered, so it returns error_invalid_response
                    // with no code.
                    if (authResponse?.success == true && authResponse.data != null) {
                        val authData = authResponse.data
                        // Registration needs both exists and a positive id: a body with exists =
                        // true but device_user_id = 0 or null takes the else branch and yields the
                        // 401 error, just like exists = false.
                        if (authData.exists && authData.device_user_id != null && authData.device_user_id > 0) {
                            val deviceRegistration = DeviceRegistration(
                                authData.device_user_id,
                                deviceId,
                                authData.effective_premium,
                                authData.is_super_admin,
                                "active"
                            )
                            repository.debug.log(Log.VERBOSE){ userAuthorizationSuccessMessage(authData) }
                            Result.success(deviceRegistration)
                        } else {
                            repository.debug.log(Log.VERBOSE){ userAuthorizationUnauthorizedMessage() }
                            Result.error("error_device_not_registered", 401)
                        }
                    } else {
                        repository.debug.error("❌ Leere Server-Response")
                        Result.error("error_invalid_response")
                    }
                }
                // A 404 is folded into the same not-registered error as a 401, so callers cannot
                // tell the two apart from the Result.
                response.code() == 404 -> {
                    repository.debug.log(Log.VERBOSE){ userAuthorizationNotFoundMessage() }
                    Result.error("error_device_not_registered", 401)
                }
                response.code() == 401 -> {
                    repository.debug.log(Log.VERBOSE){ userAuthorizationUnauthorized401Message() }
                    Result.error("error_device_not_registered", 401)
                }
                else -> {
                    repository.debug.error("User-Authorization HTTP error: ${response.code()}")
                    // Any other status, for example 500, is handed to the shared error parser,
                    // which builds the Result from the response.
                    repository.errorParser.parseErrorResponse(response)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown rather than wrapped, so the coroutine still ends as cancelled; this catch
            // sits before the Exception catch so cancellation never reaches the generic branch.
            repository.debug.log(Log.VERBOSE){ userAuthorizationCancelledMessage() }
            throw e
        } catch (e: UnknownHostException) {
            // Only unknown-host failures map to error_network_unavailable; other I/O errors such
            // as timeouts fall through to error_unexpected.
            repository.debug.error("❌ User-Authorization Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            repository.debug.error("❌ User-Authorization Fehler", e)
            Result.error("error_unexpected")
        }
    }

    companion object {
        fun userAuthorizationCheckMessage(deviceId: String) =
            "🔍 User-Authorization-Check für Device: $deviceId"

        fun userAuthorizationSuccessMessage(data: DeviceAuthData) =
            "✅ User-Authorization erfolgreich - User: ${data.device_user_id}"

        fun userAuthorizationUnauthorizedMessage() =
            "⚠️ Device nicht autorisiert"

        fun userAuthorizationNotFoundMessage() =
            "⚠️ Device nicht gefunden (404)"

        fun userAuthorizationUnauthorized401Message() =
            "⚠️ Device nicht autorisiert (401)"

        fun userAuthorizationCancelledMessage() =
            "🔄 User-Authorization abgebrochen"
    }
}
