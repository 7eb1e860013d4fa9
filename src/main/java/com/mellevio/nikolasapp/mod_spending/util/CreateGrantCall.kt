/*
 * Asks the server to create a grant for a merchant and role, and returns the response that holds
 * the resulting token. Unlike the other calls, a reply marked successful is still rejected when
 * its token is null or empty. As a result, Success here always carries a non-empty token.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.CreateGrantRequest
import com.mellevio.nikolasapp.mod_core.model.CreateGrantResponse
import com.mellevio.nikolasapp.mod_core.util.Result

class CreateGrantCall(
    private val repository: SpendingDBaseRepository,
    private val merchantId: Int,
    private val role: String,
) {
    suspend fun invoke(): Result<CreateGrantResponse> {
        return try {
            val apiService = repository.api
            val response = apiService.createMerchantGrant(request = CreateGrantRequest(merchantId, role))
            when {
                !response.raw().isSuccessful -> repository.failed(response)
                response.body() == null -> Result.Error("error_invalid_response")
                // Both rejection reasons share one branch. The server's errorCode is used when
                // present, and error_unexpected otherwise.
                !response.body()!!.success || response.body()!!.token.isNullOrEmpty() -> Result.Error(
                    response.body()!!.errorCode ?: "error_unexpected"
                )

                else -> {
                    val body = response.body()!!
                    repository.debug.log(2) { "Grant erzeugt: ${body.role} bis ${body.expiresAt}" }
                    Result.Success(body)
                }
            }
        } catch (throwable: Exception) {
            repository.debug.error("Grant fehlgeschlagen: " + throwable.message, throwable)
            Result.networkError()
        }
    }
}
