package com.mellevio.nikolasapp.mod_spending.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import coil.annotation.ExperimentalCoilApi
import coil.imageLoader
import coil.memory.MemoryCache

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.ArticlesResponse
import com.mellevio.nikolasapp.mod_core.model.ClaimGrantResponse
import com.mellevio.nikolasapp.mod_core.model.CreateGrantResponse
import com.mellevio.nikolasapp.mod_core.model.MerchantRoleDto
import com.mellevio.nikolasapp.mod_core.model.NearbyShopsResponse
import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto
import com.mellevio.nikolasapp.mod_core.model.RedemptionsResponse
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.model.StaffActionResponse
import com.mellevio.nikolasapp.mod_core.model.StaffMemberDto
import com.mellevio.nikolasapp.mod_core.model.TimelineResponse
import com.mellevio.nikolasapp.mod_core.network.AppServer
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data adapter for mod_spending: device cache, dBase and demo repositories.
 * Most calls route off the Main thread via `withContext(Dispatchers.IO)`;
 * in demo mode canned data is returned.
 */
class SpendingDataAdapter private constructor(context: Context) {

    private val debug: DebugLogger = DebugLogger(SpendingDataAdapter::class)
    /**
     * The repositories below are built once per adapter, and since the adapter is a singleton they
     * are shared by all callers.
     */
    private val coreDataAdapter: CoreDataAdapter = CoreDataAdapter.getInstance(context)
    private val cacheRepository = SpendingCacheRepository(context)
    private val dbaseRepository = SpendingDBaseRepository()
    private val demoRepository = SpendingDemoRepository()

    /**
     * Register a scanned QR code. Extracts the receipt payload (see
     * [ReceiptQr]) and sends it to the server.
     * Returns `Result.Error("error_receipt_qr_not_a_receipt")` if the
     * scanned string isn't a receipt QR (no network call made).
     * A new (non-duplicate) receipt invalidates the cached receipt list.
     * Demo mode returns the demo scan outcome.
     */
    suspend fun scan(scanned: String): Result<ScanOutcome> = withContext(Dispatchers.IO) {
        // The receipt check runs before the demo-mode check, so a string that is not a receipt
        // fails the same way in demo mode and never reaches the server.
        val vl = ReceiptQr.extractVl(scanned)
        if (vl == null) {
            debug.log(Log.VERBOSE) { "Scan ist kein Belegcode" }
            return@withContext Result.Error("error_receipt_qr_not_a_receipt")
        }
        if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.scan()
        val result = dbaseRepository.scan(vl)
        // A failed scan also leaves the cached receipt list untouched.
        if (result is Result.Success && result.data !is ScanOutcome.Duplicate) {
            cacheRepository.invalidateReceiptList()
        }
        result
    }

    /**
     * List the shops. Tries the device cache first unless [forceRefresh] is
     * `true`; a miss falls through to dBase and the fresh result is cached.
     * Demo mode returns canned data.
     */
    suspend fun getShops(forceRefresh: Boolean): Result<List<ShopDto>> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(demoRepository.getShops())
            // The device user id keys every cache read and write, so entries cached for one user
            // are not returned for another.
            val userId = coreDataAdapter.getDeviceUserId()
            if (!forceRefresh) {
                val cached = cacheRepository.getCachedShops(userId)
                if (cached != null) return@withContext Result.Success(cached)
            }
            val result = dbaseRepository.shops()
            // Only successes are cached; after an error the next call goes to dBase again.
            if (result is Result.Success) cacheRepository.cacheShops(userId, result.data)
            result
        }

    /**
     * Fetch the full detail object for a receipt. Tries the device cache first;
     * a miss falls through to dBase, then caches the result. Demo mode returns
     * the canned detail; an id outside the demo ids surfaces as `error_unexpected`.
     */
    suspend fun getReceiptDetail(receiptId: Int): Result<ReceiptDto> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) {
                val detail = demoRepository.getReceipt(receiptId)
                return@withContext if (detail != null) Result.Success(detail) else Result.Error("error_unexpected")
            }
            val userId = coreDataAdapter.getDeviceUserId()
            // There is no forceRefresh here, so once a detail is cached it is served from the
            // cache, not dBase.
            cacheRepository.getCachedReceipt(userId, receiptId)?.let { cached ->
                return@withContext Result.Success(cached)
            }
            val result = dbaseRepository.detail(receiptId)
            if (result is Result.Success) {
                cacheRepository.cacheReceipt(userId, result.data)
            }
            result
        }

    // --- Shopping list: live dBase only --------------------------------------

    /** The shopping list. Demo mode returns empty. */
    suspend fun getShoppingList(): Result<List<ShoppingItemDto>> =
        withContext(Dispatchers.IO) {
            // The shopping list has no demo data, so demo mode always sees an empty list and never
            // calls dBase.
            if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(emptyList())
            dbaseRepository.shoppingList()
        }

    /** Add an item; returns the refreshed list. Demo mode returns empty. */
    suspend fun addShoppingItem(
        text: String, sourceName: String? = null, sourceMerchantId: Int? = null
    ): Result<List<ShoppingItemDto>> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(emptyList())
        val result = dbaseRepository.shoppingAdd(text, sourceName, sourceMerchantId)
        // Each successful shopping list change drops the cached receipt list, so the next
        // getReceiptDetail or list read goes to dBase.
        if (result is Result.Success) cacheRepository.invalidateReceiptList()
        result
    }

    /** Toggle an item's checked state; returns the refreshed list. */
    suspend fun checkShoppingItem(
        itemId: Int, checked: Boolean
    ): Result<List<ShoppingItemDto>> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(emptyList())
        val result = dbaseRepository.shoppingCheck(itemId, checked)
        if (result is Result.Success) cacheRepository.invalidateReceiptList()
        result
    }

    /** Delete an item; returns the refreshed list. */
    suspend fun deleteShoppingItem(itemId: Int): Result<List<ShoppingItemDto>> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(emptyList())
            val result = dbaseRepository.shoppingDelete(itemId)
            if (result is Result.Success) cacheRepository.invalidateReceiptList()
            result
        }

    /**
     * Redeem the given amount at a shop.
     * Demo mode returns the demo scan outcome.
     */
    suspend fun redeem(merchantId: Int, amount: Double): Result<Double> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.scan()
            val result = dbaseRepository.redeem(merchantId, amount)
            if (result is Result.Success) cacheRepository.invalidateReceiptList()
            result
        }

    // --- Offers - live dBase only --------------------------------------------

    /** Offers for the given scope and filters. */
    suspend fun getArticles(
        scope: String, merchantId: Int? = null, lat: Double? = null, lon: Double? = null,
        radius: Int? = null, filter: String? = "all", query: String? = null,
        limit: Int = 50, offset: Int = 0
    ): Result<ArticlesResponse> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(ArticlesResponse(true))
        dbaseRepository.articles(scope, merchantId, lat, lon, radius, filter, query, limit, offset)
    }

    /** The user's merchant roles. */
    suspend fun getMyRoles(): Result<List<MerchantRoleDto>> =
        dbaseRepository.myRoles()

    /** A shop's timeline. */
    suspend fun getTimeline(
        merchantId: Int, limit: Int = 50, offset: Int = 0
    ): Result<TimelineResponse> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(TimelineResponse(true))
        dbaseRepository.timeline(merchantId, limit, offset)
    }

    /** Redemption history. */
    suspend fun getRedemptions(
        merchantId: Int, scope: String? = null
    ): Result<RedemptionsResponse> = dbaseRepository.redemptions(merchantId, scope)

    /** Claim an offer grant. */
    suspend fun claimGrant(grantId: String): Result<ClaimGrantResponse> =
        dbaseRepository.claimGrant(grantId)

    /** Shops near a location. */
    suspend fun getShopsNearby(
        lat: Double, lon: Double, radius: Int = 500, limit: Int = 25, offset: Int = 0
    ): Result<NearbyShopsResponse> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext Result.Success(NearbyShopsResponse(true))
        dbaseRepository.shopsNearby(lat, lon, limit, offset, radius)
    }

    // --- Shop actions - live dBase --------------------------------------------

    /** Staff of a shop. */
    suspend fun getStaff(merchantId: Int): Result<List<StaffMemberDto>> =
        dbaseRepository.staffList(merchantId)

    /** Mark a staff member's role. */
    suspend fun markRole(merchantId: Int, targetId: Int): Result<StaffActionResponse> =
        dbaseRepository.markRole(merchantId, targetId)

    /** Unmark a staff member's role. */
    suspend fun unmarkRole(merchantId: Int, targetId: Int): Result<StaffActionResponse> =
        dbaseRepository.unmarkRole(merchantId, targetId)

    /** Confirm a pending revocation. */
    suspend fun confirmRevocation(merchantId: Int): Result<StaffActionResponse> =
        dbaseRepository.confirmRevocation(merchantId)

    /** Create an offer grant. */
    suspend fun createGrant(
        merchantId: Int, paramsJson: String
    ): Result<CreateGrantResponse> = dbaseRepository.createGrant(merchantId, paramsJson)

    /**
     * Update a shop's settings.
     * Demo mode returns the demo outcome.
     */
    suspend fun updateShop(
        merchantId: Int,
        alias: String? = null,
        lat: Double? = null,
        lon: Double? = null,
        discountPct: Double? = null,
        status: String? = null,
        logo: String? = null,
        mapIcon: String? = null,
        minRedeemAmount: Double? = null
    ): Result<Unit> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.scan()
        val result = dbaseRepository.updateShop(
            merchantId, alias, lat, lon, discountPct, minRedeemAmount, logo, mapIcon, status
        )
        if (result is Result.Success) cacheRepository.invalidateReceiptList()
        result
    }

    /** List a shop's rate periods. */
    suspend fun getRatePeriods(merchantId: Int): Result<List<RatePeriodDto>> =
        withContext(Dispatchers.IO) {
            if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.scan()
            dbaseRepository.ratePeriods(merchantId)
        }

    /** Save a rate period; returns the refreshed period list. */
    suspend fun saveRatePeriod(
        merchantId: Int, ratePct: Double, validFrom: String, validUntil: String?
    ): Result<List<RatePeriodDto>> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.scan()
        val result = dbaseRepository.saveRatePeriod(merchantId, ratePct, validFrom, validUntil)
        if (result is Result.Success) cacheRepository.invalidateReceiptList()
        result
    }

    /** End the rate period [periodId]; returns the refreshed list. */
    suspend fun endRatePeriod(
        merchantId: Int, periodId: Int
    ): Result<List<RatePeriodDto>> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.scan()
        val result = dbaseRepository.endRatePeriod(merchantId, periodId)
        if (result is Result.Success) cacheRepository.invalidateReceiptList()
        result
    }

    /**
     * Upload a shop image from raw bytes, then store the returned token via an
     * updateShop call. [mediaType] is `"avatar"` or `"map_icon"`.
     * Demo mode returns the demo outcome.
     */
    suspend fun uploadShopImage(
        merchantId: Int, mediaType: String, bytes: ByteArray
    ): Result<Unit> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.scan()
        // The file name comes from the merchant id, e.g. merchant 42 uploads as "shop_42.jpg".
        val uploaded = dbaseRepository.uploadShopImage(
            merchantId, mediaType, "shop_${merchantId}.jpg", bytes
        )
        // A failed upload returns before updateShop, so no token is written and the cache is kept.
        if (uploaded is Result.Error) return@withContext uploaded
        // Reached only when the upload was not Result.Error; the cast assumes Success is the only
        // other outcome.
        val token = (uploaded as Result.Success<String>).data
        // Only the column that matches mediaType gets the token and the other gets null. A
        // mediaType other than "avatar" or "map_icon" passes null for both.
        val avatar  = if (mediaType == "avatar")  token else null
        val mapIcon = if (mediaType == "map_icon") token else null
        val saved = dbaseRepository.updateShop(
            merchantId, logo = avatar, mapIcon = mapIcon
        )
        // The receipt list is invalidated only when both the upload and the update succeed.
        if (saved is Result.Success) cacheRepository.invalidateReceiptList()
        saved
    }

    /**
     * Delete a shop image and clear the token column via an updateShop call.
     * Demo mode returns the demo outcome.
     */
    suspend fun deleteShopImage(
        merchantId: Int, mediaType: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        if (coreDataAdapter.isInDemoMode()) return@withContext demoRepository.scan()
        val deleted = dbaseRepository.deleteShopImage(merchantId, mediaType)
        // If the server delete fails, the stored token column is not touched.
        if (deleted is Result.Error) return@withContext deleted
        // The matching column gets an empty string and the other gets null, the same split as in
        // uploadShopImage.
        val avatar  = if (mediaType == "avatar")  "" else null
        val mapIcon = if (mediaType == "map_icon") "" else null
        val saved = dbaseRepository.updateShop(
            merchantId, logo = avatar, mapIcon = mapIcon
        )
        if (saved is Result.Success) cacheRepository.invalidateReceiptList()
        saved
    }

    /**
     * Drop the Coil memory and disk cache entries for a shop avatar or map
     * icon URL, both without and with [token].
     */
    @OptIn(ExperimentalCoilApi::class)
    fun forgetCachedImage(context: Context, merchantId: Int, mediaType: String, token: String?) {
        val loader = context.imageLoader
        // A null token gives only the plain URL. A blank token, or one that is only "?v=", makes
        // imageUrl return the plain URL as well, so distinct() keeps the same key from being
        // removed twice.
        val keys = listOfNotNull(
            imageUrl(merchantId, mediaType),
            token?.let { imageUrl(merchantId, mediaType, it) }
        ).distinct()
        for (key in keys) {
            // Both caches are nullable on a Coil ImageLoader, so a loader built without one is
            // skipped, not an error.
            loader.memoryCache?.remove(MemoryCache.Key(key))
            loader.diskCache?.remove(key)
        }
        // Only the number of keys is logged, not the URLs.
        debug.log(Log.DEBUG) {
            "Bildcache verworfen: ${keys.size} Eintrag/Einträge"
        }
    }

    companion object {
        /**
         * Double-checked locking. The volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads from both building one.
         */
        fun getInstance(context: Context): SpendingDataAdapter = instance ?: synchronized(this) {
            // Only the application context is passed in, so the singleton does not keep an
            // Activity or other short-lived context alive.
            instance ?: SpendingDataAdapter(context.applicationContext).also { instance = it }
        }

        /**
         * The lint warning is suppressed because the stored instance holds only the application
         * context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SpendingDataAdapter? = null

        /**
         * Media proxy URL for a shop's `avatar` or `map_icon`. A non-blank
         * [token] (with `?v=` removed) is appended as `&v=`, so each token
         * gets its own cache key.
         */
        fun imageUrl(merchantId: Int, mediaType: String, token: String? = null): String {
            // trimEnd('/') keeps a single slash before media.php whether or not apiUrl ends with
            // one.
            var url = "${AppServer.getApiUrl().trimEnd('/')}/media.php" +
                    "?entity=shop&id=$merchantId&type=$mediaType"
            // Example: token "?v=abc" becomes "abc" and the URL ends in "&type=avatar&v=abc". A
            // token of "?v=" leaves an empty payload, so no &v= is added.
            val payload = token?.replace("?v=", "")?.takeIf { it.isNotBlank() }
            if (payload != null) url += "&v=$payload"
            return url
        }
    }
}
