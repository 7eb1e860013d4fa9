/*
 * Loads the package status of a device and returns it as a Result of PackageStatusData. On a
 * successful body, each package entry is copied into a PackageData and combined with the premium
 * flag, addon count and multiplier. A body without success gives the server's errorCode, and a
 * non-2xx response is passed to errorParser. Host-lookup failures, timeouts and other exceptions
 * become fixed error codes, while cancellation is rethrown.
 */
package com.mellevio.nikolasapp.mod_core.util.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.model.PackageStatusResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun CoreDBaseRepository.getPackageStatusBody(
  deviceId: String
): Result<CoreDBaseRepository.PackageStatusData> {
  return try {
    currentCoroutineContext().ensureActive()
    debug.log(Log.DEBUG) { startMessage(deviceId) }
    val response = apiService.getPackageStatus(deviceId = deviceId)
    currentCoroutineContext().ensureActive()
    if (response.isSuccessful) {
      val body = response.body()
      // A null body also fails this check, because null?.success is null, not true; inside this
      // branch body is known to be non-null.
      if (body?.success == true) {
        // Keeps the server's order; an empty package list still gives a success with no packages.
        val packages: List<CoreDBaseRepository.PackageData> = body.packages.map { pkg ->
          CoreDBaseRepository.PackageData(
            id = pkg.id,
            packageType = pkg.packageType,
            purchasedAt = pkg.purchasedAt,
            validFrom = pkg.validFrom,
            validUntil = pkg.validUntil,
            purchaseSource = pkg.purchaseSource,
            status = pkg.status
          )
        }
        debug.log(Log.VERBOSE) { statusSummary(body) }
        Result.success(
          CoreDBaseRepository.PackageStatusData(
            isPremium = body.isPremium,
            addonCount = body.addonCount,
            multiplier = body.multiplier,
            packages = packages
          )
        )
      } else {
        // For example, success=false with a null errorCode, or a null body, gives
        // "error_unexpected".
        val errorCode = body?.errorCode ?: "error_unexpected"
        debug.warn { failedMessage(errorCode) }
        Result.error(errorCode)
      }
    } else {
      debug.warn { httpErrorMessage(response) }
      // The Result built by errorParser from the HTTP error response is returned as it is.
      errorParser.parseErrorResponse(response)
    }
  } catch (e: CancellationException) {
    debug.log(Log.VERBOSE) { cancelledMessage() }
    throw e
  } catch (e: UnknownHostException) {
    debug.error("Package status network error", e)
    Result.error("error_network_unavailable")
  } catch (e: SocketTimeoutException) {
    debug.error("Package status timeout", e)
    Result.error("error_network_timeout")
  } catch (e: Exception) {
    if (e is CancellationException) throw e
    debug.error("Package status error", e)
    Result.error("error_unexpected")
  }
}

private fun startMessage(deviceId: String) = "Package status check for device: $deviceId"

private fun statusSummary(response: PackageStatusResponse) =
  "Package status: premium=${response.isPremium}, addons=${response.addonCount}, multiplier=${response.multiplier}"

private fun failedMessage(errorCode: String) = "Package status failed: $errorCode"

private fun httpErrorMessage(response: Response<PackageStatusResponse>) =
  "Package status HTTP error: ${response.code()}"

private fun cancelledMessage() = "Package status check cancelled"
