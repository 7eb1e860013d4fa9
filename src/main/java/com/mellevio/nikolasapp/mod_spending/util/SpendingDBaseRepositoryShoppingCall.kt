/*
 * Runs a caller-supplied shopping-list request and unwraps its items into a Result, following the
 * same steps as the rate-period helper and differing only in response type and log message.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingListResponse
import com.mellevio.nikolasapp.mod_core.util.Result
import retrofit2.Response

suspend fun SpendingDBaseRepository.shoppingCall(
    call: suspend () -> Response<ShoppingListResponse>,
): Result<List<ShoppingItemDto>> {
    try {
        val response = call()
        if (!response.isSuccessful) return failed(response)
        val body = response.body() ?: return Result.Error("error_invalid_response")
        // A body with success false fails even when it carries items.
        if (!body.success) return Result.Error(body.errorCode ?: "error_unexpected")
        return Result.Success(body.items)
    } catch (e: Exception) {
        debug.error("Einkaufslisten-Aufruf fehlgeschlagen: " + e.message, e)
        return Result.networkError()
    }
}
