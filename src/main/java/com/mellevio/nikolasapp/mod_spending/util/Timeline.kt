/*
 * Loads one page of a merchant's timeline entries and converts the response into a Result. HTTP
 * failure, a missing body and success false each stop early with an error. A thrown exception is
 * logged with its message and becomes a network error.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.TimelineResponse
import com.mellevio.nikolasapp.mod_core.util.Result

suspend fun SpendingDBaseRepository.timeline(
    merchantId: Int,
    limit: Int,
    offset: Int,
): Result<TimelineResponse> {
    return try {
        // Paging follows limit and offset, e.g. limit 20 with offset 40 requests entries after the
        // first forty.
        val response = api.getTimeline(
            merchantId = merchantId,
            limit = limit,
            offset = offset
        )
        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")
        // A rejected body carries its own errorCode, falling back to error_unexpected.
        if (!body.success) return Result.Error(body.errorCode ?: "error_unexpected")
        debug.log(3) { "Zeitachse geladen: " + body.entries.size + " Zeilen" }
        Result.Success(body)
    } catch (e: Exception) {
        debug.error("Zeitachse fehlgeschlagen: ${e.message}", e)
        Result.networkError()
    }
}
