package com.mellevio.nikolasapp.mod_spending.util

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.ArticlesResponse
import com.mellevio.nikolasapp.mod_core.model.ClaimGrantResponse
import com.mellevio.nikolasapp.mod_core.model.ConfirmRevocationRequest
import com.mellevio.nikolasapp.mod_core.model.CreateGrantResponse
import com.mellevio.nikolasapp.mod_core.model.EndRatePeriodRequest
import com.mellevio.nikolasapp.mod_core.model.MerchantRoleDto
import com.mellevio.nikolasapp.mod_core.model.NearbyShopsResponse
import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto
import com.mellevio.nikolasapp.mod_core.model.RatePeriodsResponse
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto
import com.mellevio.nikolasapp.mod_core.model.RedemptionsResponse
import com.mellevio.nikolasapp.mod_core.model.SaveRatePeriodRequest
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingAddRequest
import com.mellevio.nikolasapp.mod_core.model.ShoppingCheckRequest
import com.mellevio.nikolasapp.mod_core.model.ShoppingDeleteRequest
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingListResponse
import com.mellevio.nikolasapp.mod_core.model.StaffActionResponse
import com.mellevio.nikolasapp.mod_core.model.StaffMemberDto
import com.mellevio.nikolasapp.mod_core.model.StaffTargetRequest
import com.mellevio.nikolasapp.mod_core.model.TimelineResponse
import com.mellevio.nikolasapp.mod_core.network.ApiService
import com.mellevio.nikolasapp.mod_core.network.RetrofitClient
import com.mellevio.nikolasapp.mod_core.util.ApiErrorParser
import com.mellevio.nikolasapp.mod_core.util.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Repository for the spending module. Each call runs on Dispatchers.IO and returns a Result
 * instead of throwing. HTTP failures, empty bodies, success=false and exceptions are all turned
 * into Result.Error values.
 */
class SpendingDBaseRepository {

    private val debug = DebugLogger(SpendingDBaseRepository::class)
    /**
     * The API service is created on first use, not at construction. Kotlin's default lazy is
     * synchronized, so concurrent first calls share one instance.
     */
    private val api: ApiService by lazy { RetrofitClient.createApiService() }
    private val errorParser = ApiErrorParser()

    /** Parses the error body of a failed response and logs the requested path, query and HTTP status. */
    private fun <T> failed(response: Response<T>) =
        errorParser.parseErrorResponse(response).also { result ->
            val raw = response.raw()
            // The URL is read from the raw response, so the log shows the path and query that were
            // actually sent.
            val url = raw.request.url
            // The error code is logged only when the parser returned a Result.Error. Any other
            // result logs null in its place.
            debug.error(
                "receipts.php ${url.encodedPath}?${url.query} -> HTTP ${raw.code} (${(result as? Result.Error)?.errorCode})"
            )
        }

    /**
     * Shared wrapper for every endpoint that answers with RatePeriodsResponse. It unwraps the
     * periods field.
     */
    private suspend fun periodCall(
        call: suspend () -> Response<RatePeriodsResponse>
    ): Result<List<RatePeriodDto>> = withContext(Dispatchers.IO) {
        try {
            val response = call()
            // The checks run in a fixed order. A non-2xx status goes to the error parser, because
            // Retrofit leaves body() null in that case and the details are in the error body. A
            // 2xx with no body becomes error_invalid_response. A body with success false passes on
            // the server's errorCode, or error_unexpected when there is none. Every public call
            // below keeps this same order.
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            // The mutating calls saveRatePeriod and endRatePeriod also resolve to the full period
            // list from the response. Callers can replace their list with it instead of patching
            // it.
            Result.Success(body.periods)
        } catch (e: Exception) {
            debug.error("Satzperioden fehlgeschlagen: ${e.message}", e)
            // Any exception ends here as Result.networkError() after logging, whether it comes
            // from the call itself or from reading the body, not only from a lost connection.
            Result.networkError()
        }
    }

    /**
     * Shared wrapper for the shopping list endpoints. It unwraps the items field.
     */
    private suspend fun shoppingCall(
        call: suspend () -> Response<ShoppingListResponse>
    ): Result<List<ShoppingItemDto>> = withContext(Dispatchers.IO) {
        try {
            val response = call()
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            // Add, check and delete all resolve to the whole list carried in the response, not
            // just the changed item.
            Result.Success(body.items)
        } catch (e: Exception) {
            debug.error("Einkaufsliste fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * Shared wrapper for the staff and role actions. It returns the response body itself.
     */
    private suspend fun staffAction(
        call: suspend () -> Response<StaffActionResponse>
    ): Result<StaffActionResponse> = withContext(Dispatchers.IO) {
        try {
            val response = call()
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            // The whole response is returned, not a single field, so callers can read whatever the
            // staff action reports besides success.
            Result.Success(body)
        } catch (e: Exception) {
            debug.error("Mitarbeiteraktion fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * The filter arguments are nullable and are handed to getArticles as given. page and pageSize
     * are always sent.
     */
    suspend fun articles(
        query: String?,
        merchantId: Int?,
        latitude: Double?,
        longitude: Double?,
        radius: Int?,
        category: String?,
        sort: String?,
        page: Int,
        pageSize: Int
    ): Result<ArticlesResponse> = withContext(Dispatchers.IO) {
        try {
            val response = api.getArticles(
                query = query,
                merchantId = merchantId,
                latitude = latitude,
                longitude = longitude,
                radius = radius,
                category = category,
                sort = sort,
                page = page,
                pageSize = pageSize
            )
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            Result.Success(body)
        } catch (e: Exception) {
            debug.error("Artikel fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * The code is sent as given. A successful result carries the whole ClaimGrantResponse.
     */
    suspend fun claimGrant(code: String): Result<ClaimGrantResponse> = withContext(Dispatchers.IO) {
        try {
            val response = api.claimGrant(code = code)
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            Result.Success(body)
        } catch (e: Exception) {
            debug.error("Freigabe einl\u00f6sen fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * The revocation is routed through staffAction, so its error handling matches markRole and
     * unmarkRole.
     */
    suspend fun confirmRevocation(merchantId: Int): Result<StaffActionResponse> =
        staffAction { api.confirmMerchantRevocation(request = ConfirmRevocationRequest(merchantId)) }

    /**
     * A successful result carries the whole CreateGrantResponse, not a single field of it.
     */
    suspend fun createGrant(merchantId: Int, label: String): Result<CreateGrantResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.createGrant(merchantId = merchantId, label = label)
                if (!response.isSuccessful) return@withContext failed(response)
                val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
                if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
                Result.Success(body)
            } catch (e: Exception) {
                debug.error("Freigabe erstellen fehlgeschlagen: ${e.message}", e)
                Result.networkError()
            }
        }

    suspend fun deleteShopImage(merchantId: Int, imageUrl: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.deleteShopImage(merchantId = merchantId, imageUrl = imageUrl)
                if (!response.isSuccessful) return@withContext failed(response)
                val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
                if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
                // The body is checked only for success and then dropped, so callers get Unit.
                Result.Success(Unit)
            } catch (e: Exception) {
                debug.error("Bild l\u00f6schen fehlgeschlagen: ${e.message}", e)
                Result.networkError()
            }
        }

    /** Detail eines erfassten Belegs. */
    suspend fun detail(
        receiptId: Int
    ): Result<ReceiptDto> = withContext(Dispatchers.IO) {
        try {
            val response = api.getReceiptDetail(receiptId = receiptId)
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body()
            // This needs both the success flag and a non-null receipt. A successful body that
            // carries no receipt falls through to the error on the next line.
            body?.takeIf { it.success }?.receipt?.let { return@withContext Result.Success(it) }
            // Unlike the other calls, there is no error_unexpected fallback here. A null body, or
            // a body without an errorCode, both end as error_invalid_response.
            Result.Error(body?.errorCode ?: "error_invalid_response")
        } catch (e: Exception) {
            debug.error("Belegdetail fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * Both ids go into one EndRatePeriodRequest, and the result is the period list taken from the
     * response.
     */
    suspend fun endRatePeriod(merchantId: Int, periodId: Int): Result<List<RatePeriodDto>> =
        periodCall { api.endRatePeriod(request = EndRatePeriodRequest(merchantId, periodId)) }

    suspend fun markRole(merchantId: Int, userId: Int): Result<StaffActionResponse> =
        staffAction { api.markMerchantRole(request = StaffTargetRequest(merchantId, userId)) }

    suspend fun myRoles(): Result<List<MerchantRoleDto>> = withContext(Dispatchers.IO) {
        try {
            val response = api.getMyMerchantRoles()
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            Result.Success(body.roles)
        } catch (e: Exception) {
            debug.error("Rollen fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    suspend fun ratePeriods(merchantId: Int): Result<List<RatePeriodDto>> =
        periodCall { api.getRatePeriods(merchantId = merchantId) }

    suspend fun redeem(
        merchantId: Int,
        amount: Double
    ): Result<Double> = withContext(Dispatchers.IO) {
        try {
            val response = api.redeem(merchantId = merchantId, amount = amount)
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            // Only the balance field reaches the caller; the rest of the redemption response is
            // dropped.
            Result.Success(body.balance)
        } catch (e: Exception) {
            debug.error("Einl\u00f6sen fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * date is passed to the endpoint unchanged as a string.
     */
    suspend fun redemptions(merchantId: Int, date: String): Result<RedemptionsResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getMerchantRedemptions(merchantId = merchantId, date = date)
                if (!response.isSuccessful) return@withContext failed(response)
                val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
                if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
                Result.Success(body)
            } catch (e: Exception) {
                debug.error("Einl\u00f6sungsliste fehlgeschlagen: ${e.message}", e)
                Result.networkError()
            }
        }

    suspend fun saveRatePeriod(
        merchantId: Int,
        ratePct: Double,
        validFrom: String,
        validUntil: String?
    ): Result<List<RatePeriodDto>> =
        periodCall { api.saveRatePeriod(request = SaveRatePeriodRequest(merchantId, ratePct, validFrom, validUntil)) }

    suspend fun scan(imageData: String): Result<ScanOutcome> = withContext(Dispatchers.IO) {
        try {
            val response = api.scanReceipt(data = imageData)
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            // ScanOutcome.from is called only after the success check, so it never receives a
            // failed body.
            Result.Success(ScanOutcome.from(body))
        } catch (e: Exception) {
            debug.error("Beleg-Scan fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * sourceName and sourceMerchantId may be null and are placed into ShoppingAddRequest as given.
     */
    suspend fun shoppingAdd(
        text: String,
        sourceName: String?,
        sourceMerchantId: Int?
    ): Result<List<ShoppingItemDto>> =
        shoppingCall { api.addShoppingItem(request = ShoppingAddRequest(text, sourceName, sourceMerchantId)) }

    suspend fun shoppingCheck(itemId: Int, checked: Boolean): Result<List<ShoppingItemDto>> =
        shoppingCall { api.checkShoppingItem(request = ShoppingCheckRequest(itemId, checked)) }

    suspend fun shoppingDelete(itemId: Int): Result<List<ShoppingItemDto>> =
        shoppingCall { api.deleteShoppingItem(request = ShoppingDeleteRequest(itemId)) }

    suspend fun shoppingList(): Result<List<ShoppingItemDto>> =
        shoppingCall { api.getShoppingList() }

    suspend fun shops(): Result<List<ShopDto>> = withContext(Dispatchers.IO) {
        try {
            val response = api.getMyShops()
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            Result.Success(body.shops)
        } catch (e: Exception) {
            debug.error("Gesch\u00e4fte fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * All location and paging arguments are required here, unlike in articles, where the location
     * filters may be null.
     */
    suspend fun shopsNearby(
        latitude: Double,
        longitude: Double,
        radius: Int,
        page: Int,
        pageSize: Int
    ): Result<NearbyShopsResponse> = withContext(Dispatchers.IO) {
        try {
            val response = api.getNearbyShops(
                latitude = latitude,
                longitude = longitude,
                radius = radius,
                page = page,
                pageSize = pageSize
            )
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            Result.Success(body)
        } catch (e: Exception) {
            debug.error("Gesch\u00e4fte in der N\u00e4he fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    suspend fun staffList(merchantId: Int): Result<List<StaffMemberDto>> = withContext(Dispatchers.IO) {
        try {
            val response = api.getMerchantStaff(merchantId = merchantId)
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            Result.Success(body.staff)
        } catch (e: Exception) {
            debug.error("Belegschaft fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * Paging values are passed through unchanged.
     */
    suspend fun timeline(
        merchantId: Int,
        page: Int,
        pageSize: Int
    ): Result<TimelineResponse> = withContext(Dispatchers.IO) {
        try {
            val response = api.getMerchantTimeline(
                merchantId = merchantId,
                page = page,
                pageSize = pageSize
            )
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            // When the server sends no errorCode, this endpoint falls back to error_load_failed
            // instead of error_unexpected.
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_load_failed")
            Result.Success(body)
        } catch (e: Exception) {
            debug.error("Zeitleiste fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    suspend fun unmarkRole(merchantId: Int, userId: Int): Result<StaffActionResponse> =
        staffAction { api.unmarkMerchantRole(request = StaffTargetRequest(merchantId, userId)) }

    /**
     * Every field except merchantId defaults to null, so callers can name only the fields they
     * pass.
     */
    suspend fun updateShop(
        merchantId: Int,
        name: String? = null,
        latitude: Double? = null,
        longitude: Double? = null,
        ratePct: Double? = null,
        address: String? = null,
        phone: String? = null,
        website: String? = null,
        radius: Double? = null
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val response = api.updateShop(
                merchantId = merchantId,
                name = name,
                latitude = latitude,
                longitude = longitude,
                ratePct = ratePct,
                address = address,
                phone = phone,
                website = website,
                radius = radius
            )
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            // As with image deletion, the body is checked for success and then dropped.
            Result.Success(Unit)
        } catch (e: Exception) {
            debug.error("Gesch\u00e4ft speichern fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    suspend fun uploadShopImage(
        merchantId: Int,
        fileName: String,
        bytes: ByteArray,
        mimeType: String
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            val response = api.uploadShopImage(
                merchantId = merchantId,
                fileName = fileName,
                bytes = bytes,
                mimeType = mimeType
            )
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            // Only the url field of the upload response reaches the caller.
            Result.Success(body.url)
        } catch (e: Exception) {
            debug.error("Bild hochladen fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    companion object
}
