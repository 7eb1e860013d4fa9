/*
 * Fetches one page of shops within a radius of a coordinate from the repository's api and maps the
 * outcome to a Result. Non-successful HTTP responses go to failed, a missing body or a body with
 * success false becomes Result.Error, and any thrown exception is logged and returned as
 * Result.networkError.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.NearbyShopsResponse
import com.mellevio.nikolasapp.mod_core.util.Result

suspend fun SpendingDBaseRepository.shopsNearby(
    lat: Double,
    lon: Double,
    limit: Int,
    offset: Int,
    radius: Int,
): Result<NearbyShopsResponse> {
    return try {
        val response = api.getShopsNearby(
            lat = lat,
            lon = lon,
            radius = radius,
            limit = limit,
            offset = offset
        )
        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")
        // When the server rejects the request without an errorCode, the caller gets
        // error_unexpected.
        if (!body.success) return Result.Error(body.errorCode ?: "error_unexpected")
        debug.log(3) { "Geschäfte in der Nähe: " + body.shops.size }
        Result.Success(body)
    } catch (e: Exception) {
        debug.error("Nähe-Liste fehlgeschlagen: ${e.message}", e)
        Result.networkError()
    }
}
