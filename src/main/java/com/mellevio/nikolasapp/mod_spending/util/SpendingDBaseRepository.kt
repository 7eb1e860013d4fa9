/*
 * Wraps the spending endpoints of ApiService in suspend functions that each return a Result,
 * covering receipt detail, articles, grants, merchant roles and staff, rate periods, redemptions
 * and the shopping list. Some methods run their request inline on Dispatchers.IO, checking the
 * HTTP status first and then the body's success flag. Others pass this repository to a call object
 * or to the staffAction, periodCall or shoppingCall helpers. HTTP failures go through failed,
 * which turns the error body into a Result and logs the request, while thrown exceptions are
 * logged and become a network error.
 */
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

class SpendingDBaseRepository {

    /**
     * Shared by failed and by every inline catch block, so all logging for this repository goes
     * through one logger; internal so code in the same module that is handed this repository can
     * log too.
     */
    internal val debug = DebugLogger(SpendingDBaseRepository::class)
    /**
     * Lazy, so constructing the repository does not build the network client; the first access
     * creates it and later calls reuse that same instance.
     */
    internal val api: ApiService by lazy { RetrofitClient.createApiService() }
    private val errorParser = ApiErrorParser()

    /** Parses the error body of a failed response and logs the requested path, query and HTTP status. */
    internal fun <T> failed(response: Response<T>) =
        errorParser.parseErrorResponse(response).also { result ->
            val raw = response.raw()
            // Path and query are logged, so the log shows which action failed even though the
            // prefix text is always the same; a URL without a query prints null after the question
            // mark.
            val url = raw.request.url
            // The error code is shown only when the parser returned Result.Error; for any other
            // result the parentheses contain null.
            debug.error(
                "receipts.php ${url.encodedPath}?${url.query} -> HTTP ${raw.code} (${(result as? Result.Error)?.errorCode})"
            )
        }

    /**
     * One page of articles for the scope (shop, nearby or all) and filters; see [ArticlesCall].
     */
    suspend fun articles(
        scope: String, merchantId: Int?, lat: Double?, lon: Double?, radius: Int?,
        filter: String?, query: String?, limit: Int, offset: Int
    ): Result<ArticlesResponse> = withContext(Dispatchers.IO) {
        // A null filter is sent as "all"; every other argument is passed through unchanged.
        ArticlesCall(this@SpendingDBaseRepository, scope, merchantId, lat, lon, radius, filter ?: "all", query, limit, offset).invoke()
    }

    suspend fun claimGrant(code: String): Result<ClaimGrantResponse> = withContext(Dispatchers.IO) {
        ClaimGrantCall(this@SpendingDBaseRepository, code).invoke()
    }

    /**
     * Unlike most of the other methods, this one has no withContext of its own; dispatching is
     * left to staffAction, as in markRole and unmarkRole.
     */
    suspend fun confirmRevocation(merchantId: Int): Result<StaffActionResponse> =
        staffAction { api.confirmMerchantRevocation(request = ConfirmRevocationRequest(merchantId)) }

    suspend fun createGrant(merchantId: Int, role: String): Result<CreateGrantResponse> =
        withContext(Dispatchers.IO) { CreateGrantCall(this@SpendingDBaseRepository, merchantId, role).invoke() }

    suspend fun deleteShopImage(merchantId: Int, mediaType: String): Result<Unit> =
        withContext(Dispatchers.IO) { DeleteShopImageCall(this@SpendingDBaseRepository, merchantId, mediaType).invoke() }

    /** Detail eines erfassten Belegs. */
    suspend fun detail(
        receiptId: Int
    ): Result<ReceiptDto> = withContext(Dispatchers.IO) {
        try {
            val response = api.getReceiptDetail(id = receiptId)
            // A non-2xx status never reaches the body check; failed supplies the Result and the
            // log line.
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body()
            // Succeeds only when the body exists, its success flag is true and it carries a
            // receipt; the early return skips the error line below.
            body?.takeIf { it.success }?.receipt?.let { return@withContext Result.Success(it) }
            // Covers a null body, success false, or success true with no receipt; without a server
            // errorCode, all three yield error_invalid_response.
            Result.Error(body?.errorCode ?: "error_invalid_response")
        } catch (e: Exception) {
            debug.error("Belegdetail fehlgeschlagen: ${e.message}", e)
            // Any exception from the call or from reading the response is logged with its stack
            // trace, then replaced by a generic network error.
            Result.networkError()
        }
    }

    /**
     * Like ratePeriods and saveRatePeriod, this answers with the merchant's period list, so
     * callers can replace what they show.
     */
    suspend fun endRatePeriod(merchantId: Int, periodId: Int): Result<List<RatePeriodDto>> =
        periodCall { api.endRatePeriod(request = EndRatePeriodRequest(merchantId, periodId)) }

    suspend fun markRole(merchantId: Int, userId: Int): Result<StaffActionResponse> =
        staffAction { api.markMerchantRole(request = StaffTargetRequest(merchantId, userId)) }

    suspend fun myRoles(): Result<List<MerchantRoleDto>> = withContext(Dispatchers.IO) {
        MyRolesCall(this@SpendingDBaseRepository).invoke()
    }

    suspend fun ratePeriods(merchantId: Int): Result<List<RatePeriodDto>> =
        periodCall { api.getRatePeriods(merchantId = merchantId) }

    suspend fun redemptions(merchantId: Int, date: String?): Result<RedemptionsResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getMerchantRedemptions(merchantId = merchantId, date = date)
                if (!response.isSuccessful) return@withContext failed(response)
                // A missing body is reported as error_invalid_response, while success false below
                // falls back to error_unexpected, so the two cases stay distinct.
                val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
                if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
                // The whole response is returned, not a single field, unlike staffList.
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

    /**
     * Add, check, delete and list all resolve to the same item list through shoppingCall, so each
     * change hands back the list to display.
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

    suspend fun staffList(merchantId: Int): Result<List<StaffMemberDto>> = withContext(Dispatchers.IO) {
        try {
            val response = api.getMerchantStaff(merchantId = merchantId)
            if (!response.isSuccessful) return@withContext failed(response)
            val body = response.body() ?: return@withContext Result.Error("error_invalid_response")
            if (!body.success) return@withContext Result.Error(body.errorCode ?: "error_unexpected")
            // Only the staff list is returned; the rest of the body is dropped once success is
            // confirmed.
            Result.Success(body.staff)
        } catch (e: Exception) {
            debug.error("Belegschaft fehlgeschlagen: ${e.message}", e)
            Result.networkError()
        }
    }

    /**
     * Sends the same StaffTargetRequest as markRole; only the endpoint differs.
     */
    suspend fun unmarkRole(merchantId: Int, userId: Int): Result<StaffActionResponse> =
        staffAction { api.unmarkMerchantRole(request = StaffTargetRequest(merchantId, userId)) }

    companion object
}
