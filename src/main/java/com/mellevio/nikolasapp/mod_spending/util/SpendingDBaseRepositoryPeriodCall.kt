/*
 * Runs a caller-supplied request for rate periods and turns its outcome into a Result, checking
 * the HTTP status first, then the presence of a body, then the body's own success flag.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto
import com.mellevio.nikolasapp.mod_core.model.RatePeriodsResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import retrofit2.Response

suspend fun SpendingDBaseRepository.periodCall(
    call: suspend () -> Response<RatePeriodsResponse>,
): Result<List<RatePeriodDto>> {
    try {
        val response = call()
        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")
        // A body with success false and no errorCode falls back to error_unexpected, and any
        // thrown exception is logged and becomes a network error.
        if (!body.success) return Result.Error(body.errorCode ?: "error_unexpected")
        return Result.Success(body.periods)
    } catch (e: Exception) {
        debug.error("Perioden-Aufruf fehlgeschlagen: " + e.message, e)
        return Result.networkError()
    }
}
