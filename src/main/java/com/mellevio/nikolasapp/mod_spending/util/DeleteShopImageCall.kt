package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.util.Result
import logging.ErrorLog

class DeleteShopImageCall(
    private val repository: SpendingDBaseRepository,
    private val merchantId: Int,
    private val mediaType: String,
) {
    /**
     * Only the HTTP status is inspected; any response body is ignored.
     */
    suspend fun invoke(): Result<Unit> {
        return try {
            val apiService = repository.api
            val response = apiService.deleteShopImage(merchantId = merchantId, mediaType = mediaType)
            when {
                // An image that is already gone counts as deleted.
                response.raw().isSuccessful || response.raw().code == 404 -> {
                    repository.debug.log(2) {
                        ErrorLog.joinMessage("Ladenbild ", merchantId, mediaType, " von ", " entfernt")
                    }
                    Result.Success(Unit)
                }

                else -> repository.failed(response)
            }
        } catch (throwable: Exception) {
            // Exceptions are logged and returned as a network error.
            ErrorLog.logFailure("Ladenbild entfernen fehlgeschlagen: ", throwable.message, repository.debug, throwable)
            Result.networkError()
        }
    }
}
