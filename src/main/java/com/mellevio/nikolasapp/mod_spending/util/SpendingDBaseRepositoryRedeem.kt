/*
 * Sends a redeem request for a merchant and amount and returns the remaining balance on success,
 * running the same status, body and exception checks as the other repository calls.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.RedeemRequest
import com.mellevio.nikolasapp.mod_core.model.RedeemResponse
import com.mellevio.nikolasapp.mod_core.util.Result

private fun formatRedeemResult(redeemResponse: RedeemResponse): String {
    return "Eingelöst: " + redeemResponse.amount + ", Rest " + redeemResponse.balance
}

suspend fun SpendingDBaseRepository.redeem(merchantId: Int, amount: Double): Result<Double> {
    try {
        val requestBody = RedeemRequest(merchantId, amount)
        val response = api.redeemDiscount(request = requestBody)
        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")

        // Both conditions are required: a body with success true but any status other than exactly
        // redeemed is still rejected, and a null errorCode becomes error_unexpected.
        if (!body.success || body.status != "redeemed") {
            debug.error("Einlösung abgelehnt: " + body.errorCode)
            return Result.Error(body.errorCode ?: "error_unexpected")
        }

        debug.log(2) { formatRedeemResult(body) }
        // The balance is returned, not the redeemed amount, which only appears in the log line.
        return Result.Success(body.balance)
    } catch (e: Exception) {
        debug.error("Einlösung fehlgeschlagen: " + e.message, e)
        return Result.networkError()
    }
}
