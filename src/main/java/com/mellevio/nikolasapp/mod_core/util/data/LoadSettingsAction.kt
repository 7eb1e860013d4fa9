/*
 * Fetches the settings snapshot for one userDeviceId and maps it to a Result of
 * SettingsSnapshotData. A success needs both a 2xx status and success == true in the body. Every
 * other outcome becomes an error code, with non-2xx responses handed to errorParser.
 * LoadSettingsAction holds only the log texts.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.model.LoadSettingsResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/** Lädt den aktuellen App-Settings-Snapshot für einen Nutzer. */
internal suspend fun CoreDBaseRepository.loadSettingsBody(
    userDeviceId: Int
): Result<CoreDBaseRepository.SettingsSnapshotData> {
    return try {
        // The check runs both before and after the request, so a cancelled coroutine stops with a
        // CancellationException, rethrown below, instead of building a result.
        coroutineContext.ensureActive()
        debug.log(Log.DEBUG) { LoadSettingsAction.formatLoadingMessage(userDeviceId) }

        val response = apiService.loadSettings(
            userDeviceId = userDeviceId
        )
        coroutineContext.ensureActive()

        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body?.success == true) {
                debug.log(Log.VERBOSE) { LoadSettingsAction.formatSnapshot(body) }
                Result.success(
                    CoreDBaseRepository.SettingsSnapshotData(
                        found = body.found,
                        scope = body.scope,
                        bootstrapped = body.bootstrapped,
                        settingsJson = body.settings_json,
                        updatedAt = body.updated_at
                    )
                )
            } else {
                // This covers both a null body and success = false, and a body without error_code
                // yields error_unexpected.
                Result.error(body?.error_code ?: "error_unexpected")
            }
        } else {
            debug.error("loadSettings HTTP error: ${response.raw().message}")
            errorParser.parseErrorResponse(response)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: UnknownHostException) {
        Result.error("error_network_unavailable")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        debug.error("loadSettings error", e)
        Result.error("error_unexpected")
    }
}

internal object LoadSettingsAction {
    fun formatLoadingMessage(userDeviceId: Int): String =
        "Loading settings snapshot: userDeviceId=$userDeviceId"

    /**
     * Only the flags and the scope are logged, not settings_json.
     */
    fun formatSnapshot(response: LoadSettingsResponse): String =
        "Settings snapshot loaded: found=${response.found}, scope=${response.scope}, bootstrapped=${response.bootstrapped}"
}
