/*
 * Asks the API whether a device is authorized and maps the answer to a DeviceAuthorizationResponse
 * instead of a Result. A successful body with data is copied field by field. A non-success HTTP
 * status, or a body lacking success or data, yields a fallback that echoes the requested deviceId
 * with exists, premium, admin and clear_cache all false. Every exception, including cancellation
 * and network failures, is logged and then rethrown, so callers must catch them.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.model.DeviceAuthData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun CoreDBaseRepository.getDeviceAuthorizationDataBody(
  deviceId: String
): CoreDBaseRepository.DeviceAuthorizationResponse {
  return try {
    currentCoroutineContext().ensureActive()
    debug.log(Log.DEBUG) { startMessage(deviceId) }
    val response = apiService.checkDeviceAuthorization(deviceId = deviceId)
    currentCoroutineContext().ensureActive()
    if (response.isSuccessful) {
      val body = response.body()
      val data = body?.data
      if (body?.success == true && data != null) {
        debug.log(Log.DEBUG) { describeDeviceData(data) }
        // Some fields are renamed here: device_user_id becomes user_id, effective_premium becomes
        // is_premium, and is_super_admin becomes is_admin.
        return CoreDBaseRepository.DeviceAuthorizationResponse(
          device_id = data.device_id,
          exists = data.exists,
          user_id = data.device_user_id,
          email_account_id = data.email_account_id,
          is_premium = data.effective_premium,
          is_admin = data.is_super_admin,
          clear_cache = data.clear_cache
        )
      }
      debug.error("❌ Leere Server-Response")
      // The fallback carries the deviceId that was passed in, not a server value, and sets user_id
      // to null.
      CoreDBaseRepository.DeviceAuthorizationResponse(
        device_id = deviceId,
        exists = false,
        user_id = null,
        is_premium = false,
        is_admin = false,
        clear_cache = false
      )
    } else {
      debug.error("❌ HTTP-Fehler: ${response.code()}")
      CoreDBaseRepository.DeviceAuthorizationResponse(
        device_id = deviceId,
        exists = false,
        user_id = null,
        is_premium = false,
        is_admin = false,
        clear_cache = false
      )
    }
  } catch (e: CancellationException) {
    debug.log(Log.VERBOSE) { cancelledMessage() }
    throw e
  } catch (e: UnknownHostException) {
    debug.error("❌ Netzwerk-Fehler", e)
    // Rethrown rather than turned into a fallback, so a missing network reaches the caller as an
    // exception.
    throw e
  } catch (e: Exception) {
    debug.error("❌ Device-Authorization Fehler", e)
    throw e
  }
}

private fun startMessage(deviceId: String) = "📡 Device-Authorization für: $deviceId"

private fun describeDeviceData(data: DeviceAuthData) =
  "✅ Device-Daten geladen: exists=${data.exists}, userId=${data.device_user_id}, premium=${data.effective_premium}"

private fun cancelledMessage() = "🔄 Device-Authorization abgebrochen"
