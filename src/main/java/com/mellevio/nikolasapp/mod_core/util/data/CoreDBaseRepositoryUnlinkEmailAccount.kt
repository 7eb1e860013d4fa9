/*
 * Asks the backend to detach a device id from its cloud profile and reports the outcome as a
 * Result<Unit>. On an HTTP success, any non-null body counts as success and its contents are not
 * inspected.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import com.mellevio.nikolasapp.mod_core.model.UnlinkDeviceRequest
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlin.coroutines.cancellation.CancellationException

private fun buildUnlinkStartMessage(deviceId: String): String {
    return "🔓 Trenne Device ${deviceId} von Cloud-Profil"
}

private fun buildUnlinkSuccessMessage(): String {
    return "✅ Device erfolgreich von Cloud-Profil getrennt"
}

/**
 * Löst Device-Bindung vom Cloud-Profil
 */
internal suspend fun CoreDBaseRepository.unlinkEmailAccountBody(deviceId: String): Result<Unit> {
    return try {
        debug.log(3, { buildUnlinkStartMessage(deviceId) })

        val request = UnlinkDeviceRequest(deviceId)
        val response = apiService.unlinkEmailAccount(request)

        if (response.raw().isSuccessful) {
            val body = response.body()
            // A successful status with a null body is reported as error_invalid_response rather
            // than success.
            if (body != null) {
                debug.log(2, { buildUnlinkSuccessMessage() })
                Result.success(Unit)
            } else {
                debug.error("❌ Ungültige Success-Response")
                Result.error("error_invalid_response")
            }
        } else {
            debug.error("❌ Cloud-Trennung HTTP-Fehler: ${response.raw().code}")
            errorParser.parseErrorResponse(response)
        }

    } catch (e: CancellationException) {
        // Cancellation must propagate, otherwise the generic Exception handler below would catch
        // it and report error_unexpected.
        throw e
    } catch (e: Exception) {
        debug.error("❌ Cloud-Trennung Fehler", e)
        // Network failures such as an unknown host are not told apart here and also end up as
        // error_unexpected.
        Result.error("error_unexpected")
    }
}
