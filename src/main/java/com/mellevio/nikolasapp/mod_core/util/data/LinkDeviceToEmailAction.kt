/*
 * Sends a request pairing a device id with an email address through apiService and turns the
 * outcome into a Result of DeviceLinkData. Non-2xx responses are handed to errorParser, and a 2xx
 * response without a body becomes error_invalid_response. LinkDeviceToEmailAction only supplies
 * the log texts.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import com.mellevio.nikolasapp.mod_core.model.LinkDeviceToEmailRequest
import com.mellevio.nikolasapp.mod_core.util.Result

/** Nutzer bekommt ein Device einer E-Mail-Adresse zugeordnet. */
internal suspend fun CoreDBaseRepository.linkDeviceToEmailBody(
    deviceId: String,
    email: String
): Result<CoreDBaseRepository.DeviceLinkData> {
    // Cancellation is rethrown; every other failure, whatever its type, is returned as
    // error_unexpected.
    return try {
        debug.log(Log.DEBUG) { LinkDeviceToEmailAction.formatLinkMessage(deviceId, email) }

        val response = apiService.linkDeviceToEmail(
            "link_email",
            LinkDeviceToEmailRequest(deviceId, email)
        )

        // Success is judged on the raw HTTP status alone, so a 2xx response with an empty body
        // still enters this branch and ends in the run block below.
        if (response.raw().isSuccessful) {
            response.body()?.let { body ->
                debug.log(Log.VERBOSE) { LinkDeviceToEmailAction.successMessage() }
                // Server values take priority, but a null device_id or email falls back to the
                // caller's argument, while linked is taken exactly as returned.
                Result.success(
                    CoreDBaseRepository.DeviceLinkData(
                        deviceId = body.device_id ?: deviceId,
                        email = body.email ?: email,
                        linked = body.linked
                    )
                )
            } ?: run {
                debug.error("❌ Ungültige Success-Response")
                Result.error("error_invalid_response")
            }
        } else {
            debug.error("❌ Device-Verknüpfung HTTP-Fehler: ${response.raw().message}")
            errorParser.parseErrorResponse(response)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        debug.error("❌ Device-Verknüpfung Fehler", e)
        Result.error("error_unexpected")
    }
}

internal object LinkDeviceToEmailAction {
    fun formatLinkMessage(deviceId: String, email: String): String =
        "🔗 Verknüpfe Device $deviceId mit E-Mail $email"

    fun successMessage(): String = "✅ Device erfolgreich mit E-Mail verknüpft"
}
