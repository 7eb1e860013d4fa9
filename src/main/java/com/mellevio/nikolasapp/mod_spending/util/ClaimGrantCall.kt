/*
 * Redeems a grant token by sending it wrapped in a ClaimGrantRequest, and returns the full
 * ClaimGrantResponse on success. The reply goes through the same status, body and success-flag
 * checks as the other calls, so a rejected claim yields an Error with the server's errorCode.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.ClaimGrantRequest
import com.mellevio.nikolasapp.mod_core.model.ClaimGrantResponse
import com.mellevio.nikolasapp.mod_core.util.Result

class ClaimGrantCall(
    private val repository: SpendingDBaseRepository,
    private val token: String,
) {
    suspend fun invoke(): Result<ClaimGrantResponse> {
        return try {
            val apiService = repository.api
            val response = apiService.claimMerchantGrant(request = ClaimGrantRequest(token))
            when {
                !response.raw().isSuccessful -> repository.failed(response)
                response.body() == null -> Result.Error("error_invalid_response")
                !response.body()!!.success -> Result.Error(response.body()!!.errorCode ?: "error_unexpected")
                else -> {
                    val body = response.body()!!
                    // The log line reads merchant with a safe call, so a reply without a merchant
                    // still logs, showing null as the name.
                    repository.debug.log(2) {
                        "Rolle erhalten: ${body.role} bei ${body.merchant?.name}"
                    }
                    Result.Success(body)
                }
            }
        } catch (throwable: Exception) {
            repository.debug.error("Einlösen fehlgeschlagen: " + throwable.message, throwable)
            Result.networkError()
        }
    }
}
