/*
 * Sends a settings JSON snapshot for a user device to the backend and turns the outcome into a
 * Result<Unit>. The save counts as successful only when the HTTP status is successful, the body is
 * non-null and its success flag is true. Any other response goes to errorParser. Exceptions become
 * error keys, except cancellation, which is rethrown.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.SaveSettingsRequest
import com.mellevio.nikolasapp.mod_core.model.SaveSettingsResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

private fun buildSaveStartMessage(userDeviceId: Int): String {
    return "Saving settings snapshot: userDeviceId=${userDeviceId}"
}

private fun buildSaveSuccessMessage(accountUpdated: Boolean): String {
    return "Settings snapshot saved (accountUpdated=${accountUpdated})"
}

internal suspend fun CoreDBaseRepository.saveSettingsBody(userDeviceId: Int, settingsJson: String): Result<Unit> {
    try {
        // Cancellation is checked before the request and again after it returns, so a cancelled
        // coroutine neither sends nor logs or reports a result.
        currentCoroutineContext().ensureActive()
        debug.log(3, { buildSaveStartMessage(userDeviceId) })
        val request = SaveSettingsRequest(user_device_id = userDeviceId, settings_json = settingsJson)
        val response = apiService.saveSettings(request)
        currentCoroutineContext().ensureActive()

        val raw = response.raw()
        val body: SaveSettingsResponse? = response.body()
        // A successful HTTP status whose body has success=false still falls through to the error
        // path below.
        if (raw.isSuccessful && body != null && body.success) {
            val accountUpdated = body.account_updated
            debug.log(2, { buildSaveSuccessMessage(accountUpdated) })
            return Result.success(Unit)
        }
        debug.error("Settings save failed: HTTP ${raw.code}")
        // The error parser gets the whole response, so its HTTP code and error body decide the
        // returned error.
        return errorParser.parseErrorResponse(response)
    } catch (e: CancellationException) {
        // Coroutine was cancelled - always rethrow
        throw e
    } catch (e: UnknownHostException) {
        // No internet connection - silently fail without error logging
        return Result.error("error_network_unavailable")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Other exceptions - log as error
        debug.error("saveSettings error", e)
        // Any other failure, including parsing or server-side exceptions, is collapsed into this
        // single generic key after logging.
        return Result.error("error_unexpected")
    }
}
