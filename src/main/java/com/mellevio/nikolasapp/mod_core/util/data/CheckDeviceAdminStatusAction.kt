/*
 * Reads a device's authorization data from the repository and returns only its is_admin flag as
 * Result<Boolean>. No HTTP status is checked here; any failure inside getDeviceAuthorizationData
 * reaches the catch blocks. Cancellation is logged and rethrown, a missing host maps to
 * error_network_unavailable, and any other exception maps to error_unexpected.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.util.Result

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Action für einfache Device-Admin-Status-Prüfung
 * 
 * Diese Action prüft nur den is_admin-Status eines Devices über die Authorization-Daten.
 * 
 * Scope-Cancellation Pattern:
 * - CancellationExceptions werden korrekt propagiert
 */
class CheckDeviceAdminStatusAction(
    private val repository: CoreDBaseRepository,
    private val deviceId: String
) {
    companion object {
        fun formatStartMessage(deviceId: String): String = "🔐 Admin-Status-Check für Device: $deviceId"
        fun formatAdminStatusMessage(response: CoreDBaseRepository.DeviceAuthorizationResponse): String = "✅ Admin-Status: ${response.is_admin}"
        fun cancelledMessage(): String = "🔄 Admin-Status-Check abgebrochen"
    }
    
    suspend operator fun invoke(scope: CoroutineScope): Result<Boolean> {
        return try {
            scope.ensureActive()
            repository.debug.log(3) { formatStartMessage(deviceId) }
            
            val response = repository.getDeviceAuthorizationData(deviceId)
            
            // A cancellation that happened during the lookup discards the fetched result instead
            // of returning it.
            scope.ensureActive() // NACH API-Call
            repository.debug.log(2) { formatAdminStatusMessage(response) }
            Result.success(response.is_admin)
        } catch (e: kotlinx.coroutines.CancellationException) {
            repository.debug.log(2) { cancelledMessage() }
            throw e
        } catch (e: java.net.UnknownHostException) {
            repository.debug.error("❌ Admin-Status Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            repository.debug.error("❌ Admin-Status Fehler", e)
            Result.error("error_unexpected")
        }
    }
}
