/*
 * Registers the device with the server and turns the reply into a DeviceRegistration wrapped in a
 * Result. Each call sends one request built from the constructor values. The outcome becomes a
 * success, a parsed server error or a fixed error key. Coroutine cancellation is logged and
 * rethrown rather than returned, so the caller's scope still ends.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistrationRequest
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistrationResponse
import com.mellevio.nikolasapp.mod_core.util.Result

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Action für die User Authentication (Device Registration/Management)
 * 
 * Diese Action registriert das Device beim Server und holt die device_user_id.
 * 
 * Scope-Cancellation Pattern:
 * - Alle CancellationExceptions werden korrekt propagiert
 * - Kein ensureActive() nach der Server-Response
 */
class AuthenticateUserAction(
    private val repository: CoreDBaseRepository,
    private val deviceId: String,
    private val isPremium: Boolean,
    private val isAdmin: Boolean
) {
    /**
     * Message builders for the debug log; they only format strings and touch no state.
     */
    companion object {
        fun formatStartMessage(deviceId: String): String = "🔐 User-Authentication für Device: $deviceId"
        fun formatSuccessMessage(response: DeviceRegistrationResponse): String = "✅ User-Authentication erfolgreich - ID: ${response.device_user_id}"
        fun cancelledMessage(): String = "🔄 User-Authentication abgebrochen"
    }
    
    suspend operator fun invoke(scope: CoroutineScope): Result<DeviceRegistration> {
        return try {
            // Checking first means a scope that is already cancelled sends no request.
            scope.ensureActive()
            repository.debug.log(2) { formatStartMessage(deviceId) }
            
            val request = DeviceRegistrationRequest(
                device_id = deviceId,
                is_premium = isPremium,
                is_super_admin = isAdmin
            )
            val response = repository.apiService.registerDevice("register", request)
            
            if (response.isSuccessful) {
                val deviceRegistrationResponse = response.body()
                // The safe call covers both a missing body and a body without device_user_id;
                // either case goes to the invalid-response branch instead of building a
                // registration.
                if (deviceRegistrationResponse?.device_user_id != null) {
                    // Premium and admin flags come from the server reply, not from the values
                    // sent, and the status is set to active here.
                    val deviceRegistration = DeviceRegistration(
                        deviceRegistrationResponse.device_user_id!!,
                        deviceId,
                        deviceRegistrationResponse.is_premium,
                        deviceRegistrationResponse.is_super_admin,
                        "active"
                    )
                    
                    repository.debug.log(2) { formatSuccessMessage(deviceRegistrationResponse) }
                    Result.success(deviceRegistration)
                } else {
                    repository.debug.error("❌ Ungültige Success-Response")
                    Result.error("error_invalid_response")
                }
            } else {
                repository.debug.error("❌ User-Authentication HTTP-Fehler: ${response.code()}")
                // A non-2xx reply is handed to the shared error parser, whose Result is returned
                // as is.
                repository.errorParser.parseErrorResponse(response)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            repository.debug.log(2) { cancelledMessage() }
            throw e
        } catch (e: java.net.UnknownHostException) {
            repository.debug.error("❌ User-Authentication Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            repository.debug.error("❌ User-Authentication Fehler", e)
            Result.error("error_unexpected")
        }
    }
}
