/*
 * Loads the shop list from the API and returns its shops; HTTP, missing-body and success-flag
 * failures become error results, and exceptions a network error.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.ShopListResponse
import com.mellevio.nikolasapp.mod_core.util.Result

private fun formatShopsLoaded(response: ShopListResponse): String {
    return "Läden geladen: " + response.shops.size
}

suspend fun SpendingDBaseRepository.shops(): Result<List<ShopDto>> {
    try {
        val response = api.getShops()
        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")
        if (!body.success) return Result.Error(body.errorCode ?: "error_unexpected")
        // The shop count is logged only after every check has passed, so a failed load never
        // reports a size.
        debug.log(3) { formatShopsLoaded(body) }
        return Result.Success(body.shops)
    } catch (e: Exception) {
        debug.error("Ladenliste fehlgeschlagen: " + e.message, e)
        return Result.networkError()
    }
}
