/*
 * Reports whether a device has premium access and wraps the answer in a Result<Boolean>. It reads
 * is_premium from the repository's device authorization data. Cancellation is checked before and
 * after the lookup and is rethrown. Unknown hosts map to error_network_unavailable and any other
 * exception maps to error_unexpected.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class CheckUserAuthorizedForPremiumVersionAction(
    private val repository: CoreDBaseRepository,
    private val deviceId: String
) {
    suspend operator fun invoke(): Result<Boolean> {
        return try {
            currentCoroutineContext().ensureActive()
            repository.debug.log(Log.DEBUG){ premiumCheckMessage(deviceId) }
            // Unlike the registration check, this uses a repository method that returns the data
            // object directly, so this code sees a failure only if it is thrown.
            val authResponse = repository.getDeviceAuthorizationData(deviceId)
            val isPremium = authResponse.is_premium

            currentCoroutineContext().ensureActive()
            
            repository.debug.log(Log.VERBOSE){ premiumStatusMessage(isPremium) }
            Result.success(isPremium)
        } catch (e: CancellationException) {
            repository.debug.log(Log.VERBOSE){ premiumAuthorizationCancelledMessage() }
            throw e
        } catch (e: UnknownHostException) {
            repository.debug.error("❌ Premium-Authorization Netzwerk-Fehler", e)
            Result.error("error_network_unavailable")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            repository.debug.error("❌ Premium-Authorization Fehler", e)
            Result.error("error_unexpected")
        }
    }

    companion object {
        fun premiumCheckMessage(deviceId: String) =
            "💎 Premium-Authorization-Check für Device: $deviceId"

        fun premiumStatusMessage(isPremium: Boolean) =
            "✅ Premium-Status: $isPremium"

        fun premiumAuthorizationCancelledMessage() =
            "🔄 Premium-Authorization abgebrochen"
    }
}
