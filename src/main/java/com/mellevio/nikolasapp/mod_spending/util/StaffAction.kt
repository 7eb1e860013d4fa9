/*
 * The response checks shared by the other calls are kept here while the request itself comes from
 * the caller.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.StaffActionResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import retrofit2.Response

// Runs a staff API call and maps its response to a Result.
suspend fun SpendingDBaseRepository.staffAction(
    call: suspend () -> Response<StaffActionResponse>
): Result<StaffActionResponse> {
    return try {
        // The lambda runs inside the try, so an exception thrown while building or sending the
        // request is logged and returned as a network error.
        val response = call()
        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")
        // Callers only see the body when both HTTP and the body's success flag pass.
        if (!body.success) return Result.Error(body.errorCode ?: "error_unexpected")
        Result.Success(body)
    } catch (e: Exception) {
        debug.error("Belegschafts-Aktion fehlgeschlagen: ${e.message}", e)
        Result.networkError()
    }
}
