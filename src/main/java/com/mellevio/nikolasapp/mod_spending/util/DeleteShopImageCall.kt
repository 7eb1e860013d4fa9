/*
 * Deletes one shop image of a merchant, chosen by media type, and reports Success with no payload.
 * Only the HTTP status is checked, and the body is never read. A 404 is treated the same as
 * success.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.util.Result

class DeleteShopImageCall(
    private val repository: SpendingDBaseRepository,
    private val merchantId: Int,
    private val mediaType: String,
) {
    suspend fun invoke(): Result<Unit> {
        return try {
            val apiService = repository.api
            val response = apiService.deleteShopImage(id = merchantId, type = mediaType)
            when {
                // An image that is already gone counts as deleted.
                response.raw().isSuccessful || response.raw().code == 404 -> {
                    repository.debug.log(2) {
                        "Ladenbild $mediaType von $merchantId entfernt"
                    }
                    Result.Success(Unit)
                }

                else -> repository.failed(response)
            }
        } catch (throwable: Exception) {
            // A 404 does not arrive here, because it is a status on the response and is not
            // thrown. Only exceptions inside the try are logged and mapped to a network error.
            repository.debug.error("Ladenbild entfernen fehlgeschlagen: " + throwable.message, throwable)
            Result.networkError()
        }
    }
}
