/*
 * Fetches one page of articles for the given scope, optional merchant, location, radius and text
 * query, plus a filter, and maps the reply to a Result. The checks run in a fixed order: HTTP
 * status, then presence of a body, then the body's own success flag. Only a reply that passes all
 * three becomes Success.
 */
package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.model.ArticlesResponse
import com.mellevio.nikolasapp.mod_core.util.Result

class ArticlesCall(
    private val repository: SpendingDBaseRepository,
    private val scope: String,
    private val merchantId: Int?,
    private val lat: Double?,
    private val lon: Double?,
    private val radius: Int?,
    private val filter: String,
    private val query: String?,
    private val limit: Int,
    private val offset: Int,
) {
    suspend fun invoke(): Result<ArticlesResponse> {
        return try {
            val apiService = repository.api
            // The nullable arguments and limit and offset are forwarded to the API unchanged.
            val response = apiService.getArticles(
                scope = scope,
                merchantId = merchantId,
                lat = lat,
                lon = lon,
                radius = radius,
                filter = filter,
                q = query,
                limit = limit,
                offset = offset
            )
            when {
                !response.raw().isSuccessful -> repository.failed(response)
                response.body() == null -> Result.Error("error_invalid_response")
                // A 2xx reply whose body reports failure becomes an Error carrying the server's
                // errorCode, or error_unexpected when that code is null.
                !response.body()!!.success -> Result.Error(response.body()!!.errorCode ?: "error_unexpected")
                else -> {
                    val body = response.body()!!
                    repository.debug.log(3) {
                        "Artikel geladen: ${body.articles.size} (scope=$scope)"
                    }
                    Result.Success(body)
                }
            }
        } catch (throwable: Exception) {
            // Any exception raised inside the try, including one from the request itself, is
            // logged with its stack trace and returned as a network error rather than rethrown.
            repository.debug.error("Artikelliste fehlgeschlagen: " + throwable.message, throwable)
            Result.networkError()
        }
    }
}
