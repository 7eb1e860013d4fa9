/*
 * Runs the startup auto-login through the activity's coreDataAdapter and hands the outcome back to
 * the activity. It initializes a session and stops early on failure or demo mode. Otherwise it
 * flags the attempt, logs in with the device ID and retries server errors with growing waits. A
 * premium adoption may add one more attempt before handleAutoLoginResult receives the result.
 */
package com.mellevio.nikolasapp.mod_core.base

import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter.AutoLoginApiResult
import kotlinx.coroutines.delay

/**
 * Auto-login sequence run via CoreDataAdapter, with retries on transient server errors.
 */
class AutoLoginSequence(
    private val activity: MainActivity
) {

    /**
     * Runs the auto-login sequence inside a debug block.
     */
    suspend operator fun invoke() {
        activity.debug.block(1, "AUTO_LOGIN_SEQUENZ"){

            try {
                activity.debug.log(2) { sequenceStartMessage() }

                // 1. Session über CoreDataAdapter initialisieren
                val sessionInitialized = activity.coreDataAdapter.initializeSession()
                // A failed initialization goes to the activity's error handler and ends the
                // sequence before any login call or autoLoginAttempted change.
                if (!sessionInitialized) {
                    activity.debug.error("❌ Session-Initialisierung fehlgeschlagen")
                    activity.handleInitializationError()
                    return
                }

                // 2. Demo-Modus-Prüfung
                if (activity.coreDataAdapter.isInDemoMode()) {
                    activity.debug.log(2) { demoModeSkipMessage() }
                    activity.handleAutoLoginDemoMode()
                    return
                }

                // 3. Auto-Login-Versuch mit Device-ID
                activity.autoLoginAttempted = true

                // This one device ID is reused for the first call, every retry and the
                // post-adoption attempt.
                val deviceId = activity.coreDataAdapter.getDeviceId()
                activity.debug.log(2) { deviceLoginAttemptMessage(deviceId) }

                // 4. Auto-Login über CoreDataAdapter
                var loginResult: AutoLoginApiResult = activity.coreDataAdapter.performAutoLoginFlow(deviceId)

                // 4a. Transiente Fehler (ServerError) erlauben Retry
                var retryCount = 0
                val maxRetries = 3

                // At most three retries, so performAutoLoginFlow runs up to four times here with
                // up to 1800 ms of total waiting; a ServerError left after the third retry is
                // passed on unchanged.
                while (loginResult is AutoLoginApiResult.ServerError && retryCount < maxRetries) {
                    retryCount++
                    activity.debug.log(2) { transientErrorRetryMessage(retryCount) }
                    delay(retryCount * 300L) // Linear backoff: 300ms, 600ms, 900ms
                    loginResult = activity.coreDataAdapter.performAutoLoginFlow(deviceId)
                }

                // 4b. If not premium-adopted yet, request adoption; retry auto-login if adopted and NOT_REGISTERED
                if (!activity.coreDataAdapter.isPremiumAdopted()) {
                    val adopted = activity.requestPremiumAdoptIfNeeded()
                    // Only a NotRegistered result is retried after adoption, once and outside the
                    // ServerError loop; any other result is kept as it is.
                    if (adopted && loginResult is AutoLoginApiResult.NotRegistered) {
                        // Retry auto-login after adoption
                        loginResult = activity.coreDataAdapter.performAutoLoginFlow(deviceId)
                    }
                }

                // 5. Ergebnis verarbeiten
                activity.handleAutoLoginResult(loginResult)

            } catch (e: Exception) {
                activity.debug.error("❌ Fehler bei Auto-Login-Sequenz", e)
                // An exception from any step, including the result handler, leads to the normal
                // authorization flow rather than the initialization-error path.
                activity.startNormalAuthorizationFlow()
            }
        }
    }

    /**
     * The message builders are passed to debug.log inside lambdas, so each string is built only if
     * that lambda is invoked.
     */
    private companion object{
        private fun sequenceStartMessage() = "🔐 Starte Auto-Login-Sequenz über CoreDataAdapter"
        private fun demoModeSkipMessage() = "📱 Demo-Modus aktiv - überspringe Auto-Login"
        private fun deviceLoginAttemptMessage(deviceId: String) = "Versuche Auto-Login für Device: $deviceId"
        private fun transientErrorRetryMessage(retryCount: Int) = "Auto-Login transienter Fehler (#$retryCount) - neuer Versuch"
    }
}
