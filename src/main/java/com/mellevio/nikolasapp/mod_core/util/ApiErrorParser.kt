/*
 * Reads an error code from a failed Retrofit response and wraps it, with the HTTP status, in an
 * API-layer Result.Error.
 */
package com.mellevio.nikolasapp.mod_core.util

import org.json.JSONObject
import retrofit2.Response

class ApiErrorParser {
    fun parseErrorCode(str: String?): String? {
        if (str.isNullOrEmpty()) {
            return null
        }
        return try {
            val json = JSONObject(str)
            // The "error_code" key wins over "error". Missing keys or a non-JSON body give null.
            json.optString("error_code", null) ?: json.optString("error", null)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> parseErrorResponse(response: Response<T>): Result<Nothing> {
        val code = response.code()
        // Example: a 404 with no readable code gives "error_http_404".
        val errorCode = parseErrorCode(response.errorBody()?.string()) ?: "error_http_$code"
        return Result.Error(errorCode, code).withDiagnostic(DiagnosticLayer.API, "HTTP $code: $errorCode")
    }
}
