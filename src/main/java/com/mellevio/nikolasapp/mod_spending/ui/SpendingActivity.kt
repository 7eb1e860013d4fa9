/*
 * A single activity puts a Compose screen above a bottom navigation bar shared with the other
 * screens, and Compose drives everything on that screen. SpendingRoot holds every piece of screen
 * state as remembered MutableState values. It passes those states into the suspend helpers of the
 * companion object, which call SpendingDataAdapter and write the results back, showing an
 * AppMessage on failure. One Level value decides which screen shows and how back moves. Shop
 * changes, scans and redemptions each end by reloading the shops from the server and, when that
 * shop's timeline is open, rebuilding its Level.Receipts and reloading the timeline.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.model.ArticleDto
import com.mellevio.nikolasapp.mod_core.model.CreateGrantResponse
import com.mellevio.nikolasapp.mod_core.model.MerchantRoleDto
import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto
import com.mellevio.nikolasapp.mod_core.model.ReceiptDto
import com.mellevio.nikolasapp.mod_core.model.RedemptionsResponse
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.ShoppingItemDto
import com.mellevio.nikolasapp.mod_core.model.StaffMemberDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerPresets
import com.mellevio.nikolasapp.mod_core.ui.image.rememberImagePicker
import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.auth.SuperAdminGate
import com.mellevio.nikolasapp.mod_core.util.location.DeviceLocation
import com.mellevio.nikolasapp.mod_core.util.navigation.BottomNavigationHelper
import com.mellevio.nikolasapp.mod_spending.util.PastedCoordinates
import com.mellevio.nikolasapp.mod_spending.util.ScanOutcome
import com.mellevio.nikolasapp.mod_spending.util.SpendingDataAdapter
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Receipts, loyalty discounts and shops: the shops (own or nearby) with the articles of the last
 * days, a shop's timeline of receipts and redemptions, a receipt's detail, the shopping list and
 * the shop map; scanning fiscal receipt codes, redeeming a shop's discount, and the shop
 * administration and staff roles for its managers and employees.
 */
class SpendingActivity : AppCompatActivity() {
    internal val debug = DebugLogger(SpendingActivity::class)
    /**
     * Lazy, so getInstance(this) first runs when a helper first touches the adapter, after the
     * activity exists; every companion helper reaches the adapter through the activity passed to
     * it.
     */
    internal val dataAdapter: SpendingDataAdapter by lazy { SpendingDataAdapter.getInstance(this) }
    /**
     * Assigned inside createContentView, so onCreate and onResume rely on createContentView having
     * run first.
     */
    private lateinit var bottomNavigation: BottomNavigationView

    /** Where the screen stands: the shops, one shop's timeline, one receipt, the list or the map. */
    sealed class Level {
        data object Shops : Level()
        /**
         * Holds the whole ShopDto, not just an id, so the title and list draw from it directly; a
         * changed shop needs a new Receipts built from the reloaded ShopDto.
         */
        data class Receipts(val shop: ShopDto) : Level() {
            val shopId: Int get() = shop.id
        }
        /**
         * Keeps the timeline it was opened from, so back returns to that same shop rather than to
         * the shop list.
         */
        data class Detail(val receipt: ReceiptDto, val parent: Receipts) : Level()
        data object ShoppingList : Level()
        data object Map : Level()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupNavigation: createContentView is what assigns bottomNavigation,
        // and reading it earlier would throw because it is lateinit.
        setContentView(createContentView())
        BottomNavigationHelper.setupNavigation(bottomNavigation, this, R.id.nav_spending)
    }

    /** The Compose content above the bottom navigation shared with the other screens. */
    private fun createContentView(): View {
        // Built in code with the id nav_bottom and the shared menu, so BottomNavigationHelper can
        // select the R.id.nav_spending item on it.
        bottomNavigation = BottomNavigationView(this).apply {
            id = R.id.nav_bottom
            inflateMenu(R.menu.bottom_navigation_menu)
        }
        val content = ComposeView(this).apply {
            setContent { UnifiedAppTheme { SpendingRoot(this@SpendingActivity) } }
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            fitsSystemWindows = true
            // Height 0 with weight 1f gives the Compose content all the height the wrap_content
            // navigation bar leaves over.
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bottomNavigation, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-selects the nav_spending item each time the activity comes back to the front.
        BottomNavigationHelper.ensureCorrectFocus(bottomNavigation, R.id.nav_spending)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        // Each start through this one-argument overload gets the fade in and fade out transition
        // instead of the default one.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * Turns a server error code into a localized message through ErrorUtils; the helpers use it
     * for every Result.Error that carries an errorCode.
     */
    internal fun errorMessage(code: String): String = ErrorUtils.resolveMessage(this, code)

    /**
     * Sends a scanned code to the server and tells the user the outcome. A stored or pending
     * receipt changes the shops and counts, so [reload] runs for those; a duplicate reloads
     * nothing. Null when the scan failed.
     */
    internal suspend fun handleScanResult(scanned: String, reload: suspend () -> Unit): ScanOutcome? =
        when (val result = dataAdapter.scan(scanned)) {
            is Result.Success -> {
                // A duplicate only shows whether the receipt was the user's own or someone else's,
                // with no reload. Pending and every other outcome, Stored included, show their
                // message and then run reload.
                when (val outcome = result.data) {
                    is ScanOutcome.Duplicate -> AppMessage.show(
                        this, getString(if (outcome.mine) R.string.spending_duplicate else R.string.spending_duplicate_other)
                    )
                    is ScanOutcome.Pending -> {
                        AppMessage.show(this, getString(R.string.spending_pending))
                        reload()
                    }
                    else -> {
                        AppMessage.show(this, getString(R.string.spending_saved))
                        reload()
                    }
                }
                // Every success returns the outcome, Duplicate included, so the caller can decide
                // what to reveal; only Result.Error yields null.
                result.data
            }
            is Result.Error -> {
                // The scan failed: the server's code becomes the message and no reload happens.
                AppMessage.show(this, errorMessage(result.errorCode))
                null
            }
        }

    /**
     * Holds no state of its own. Every helper takes the MutableState objects owned by SpendingRoot
     * and writes into them, so the same helper can serve any coroutine SpendingRoot launches.
     */
    companion object SpendingHost {
        /** Page size of the timeline and the article list. */
        private const val PAGE = 50

        /** Loads the shops, from the cache unless [refresh]. */
        suspend fun loadShops(
            activity: SpendingActivity, shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>,
            isLoading: MutableState<Boolean>, refresh: Boolean,
        ) {
            // The flag is raised before the request and lowered after it on both branches. A
            // failed load keeps the shops already shown and only sets shopsFailed, which selects
            // the load-failed empty text.
            isLoading.value = true
            when (val result = activity.dataAdapter.getShops(refresh)) {
                is Result.Success -> {
                    shops.value = result.data
                    shopsFailed.value = false
                }
                is Result.Error -> {
                    shopsFailed.value = true
                    AppMessage.show(activity, activity.errorMessage(result.errorCode))
                }
            }
            isLoading.value = false
        }

        /** The first page of a shop's timeline and the count of receipts still pending. */
        suspend fun loadTimeline(
            activity: SpendingActivity, isLoading: MutableState<Boolean>, entries: MutableState<List<TimelineEntryDto>>,
            pending: MutableIntState, entriesHaveMore: MutableState<Boolean>, merchantId: Int,
        ) {
            isLoading.value = true
            // Always offset 0, so this replaces the list. A full page means more may follow: 50
            // entries set entriesHaveMore, 37 clear it.
            when (val result = activity.dataAdapter.getTimeline(merchantId, PAGE, 0)) {
                is Result.Success -> {
                    entries.value = result.data.entries
                    pending.intValue = result.data.pending
                    entriesHaveMore.value = result.data.entries.size >= PAGE
                }
                is Result.Error -> {
                    // A failed first page empties the list, so no timeline from a previously
                    // opened shop stays on screen.
                    entries.value = emptyList()
                    entriesHaveMore.value = false
                    AppMessage.show(activity, activity.getString(R.string.spending_load_failed))
                }
            }
            isLoading.value = false
        }

        /** The next page of a shop's timeline, appended. */
        suspend fun loadMoreTimeline(
            activity: SpendingActivity, entries: MutableState<List<TimelineEntryDto>>,
            entriesHaveMore: MutableState<Boolean>, shopId: Int,
        ) {
            // The offset is the count already shown, so after 100 entries it asks from offset 100.
            // pending and isLoading are left alone, and a failure keeps the entries already
            // loaded.
            when (val result = activity.dataAdapter.getTimeline(shopId, PAGE, entries.value.size)) {
                is Result.Success -> {
                    entries.value = entries.value + result.data.entries
                    entriesHaveMore.value = result.data.entries.size >= PAGE
                }
                is Result.Error -> AppMessage.show(activity, activity.getString(R.string.spending_load_failed))
            }
        }

        /** Shops around the known position; [fresh] starts over, otherwise the next page is added. */
        suspend fun loadNearby(
            activity: SpendingActivity, myLocation: MutableState<Location?>, nearbyLoading: MutableState<Boolean>,
            nearbyShops: MutableState<List<ShopDto>>, nearbyHasMore: MutableState<Boolean>, fresh: Boolean,
        ) {
            // Without a known position it returns at once, before touching nearbyLoading.
            val location = myLocation.value ?: return
            nearbyLoading.value = true
            // fresh asks from offset 0 and replaces the list; otherwise it asks from the current
            // count and appends.
            val offset = if (fresh) 0 else nearbyShops.value.size
            when (val result = activity.dataAdapter.getShopsNearby(location.latitude, location.longitude, offset = offset)) {
                is Result.Success -> {
                    val page = result.data.shops
                    nearbyShops.value = if (fresh) page else nearbyShops.value + page
                    // Uses the limit the server reports, not PAGE. With limit 20, a page of 20
                    // means more and a page of 12 means the end. The limit > 0 test keeps hasMore
                    // false when the limit is 0, since any size is >= 0.
                    nearbyHasMore.value = page.size >= result.data.limit && result.data.limit > 0
                }
                is Result.Error -> AppMessage.show(activity, activity.errorMessage(result.errorCode))
            }
            nearbyLoading.value = false
        }

        /**
         * Articles of the open shop, of the shops nearby (nearby tab with a known position) or of
         * all shops, with the chosen filter and search text. [fresh] starts over, otherwise the
         * next page is added.
         */
        suspend fun loadArticles(
            activity: SpendingActivity, level: MutableState<Level>, entryTab: MutableIntState,
            myLocation: MutableState<Location?>, articlesState: MutableState<ArticlesUiState>,
            lastLoadedQuery: MutableState<String?>, fresh: Boolean,
        ) {
            // Filter, query and offset all come from this snapshot, so the request matches the
            // state at the moment the load started.
            val asked = articlesState.value
            articlesState.value = asked.copy(isLoading = true)
            val shop = level.value as? Level.Receipts
            // The position only counts on tab 0; on tab 1 the articles of all shops load even when
            // a position is known.
            val location = myLocation.value.takeIf { entryTab.intValue == 0 }
            // An open shop wins over a position: with a Receipts level and a known location the
            // scope is "shop" and no coordinates are sent.
            val scope = when {
                shop != null -> "shop"
                location != null -> "nearby"
                else -> "all"
            }
            // Coordinates go out only when no shop is open, and the 500 radius only in the
            // "nearby" scope. A blank or whitespace-only query goes out as null.
            val result = activity.dataAdapter.getArticles(
                scope = scope,
                merchantId = shop?.shopId,
                lat = location?.latitude.takeIf { shop == null },
                lon = location?.longitude.takeIf { shop == null },
                radius = if (shop == null && location != null) 500 else null,
                filter = asked.filter,
                query = asked.query.trim().ifBlank { null },
                limit = PAGE,
                offset = if (fresh) 0 else asked.articles.size,
            )
            // Records the query this load used, on failure too. reload treats a non-null value as
            // "articles were loaded before" and loads them fresh again.
            lastLoadedQuery.value = asked.query
            // The state is read again, so text typed while loading is kept.
            val now = articlesState.value
            // The merge goes into the re-read state. A fresh load replaces the articles and a
            // later page appends. A page shorter than PAGE ends hasMore, and windowDays comes from
            // the server answer.
            articlesState.value = when (result) {
                is Result.Success -> now.copy(
                    articles = if (fresh) result.data.articles else now.articles + result.data.articles,
                    isLoading = false,
                    hasMore = result.data.articles.size >= PAGE,
                    windowDays = result.data.windowDays,
                )
                is Result.Error -> {
                    AppMessage.show(activity, activity.errorMessage(result.errorCode))
                    now.copy(isLoading = false)
                }
            }
        }

        /** Runs one shopping list change; the list the server answers replaces the shown one. */
        suspend fun shoppingChange(
            activity: SpendingActivity, working: MutableState<Boolean>, items: MutableState<List<ShoppingItemDto>?>,
            change: suspend () -> Result<List<ShoppingItemDto>>,
        ) {
            // working stays true for the whole change; the server's answer replaces the list, so
            // the screen never keeps a local guess about it.
            working.value = true
            when (val result = change()) {
                is Result.Success -> items.value = result.data
                is Result.Error -> {
                    // A list still null becomes empty, so the screen has a list after a failed
                    // first load; a list already shown stays as it was.
                    if (items.value == null) items.value = emptyList()
                    AppMessage.show(activity, activity.errorMessage(result.errorCode))
                }
            }
            working.value = false
        }

        /** The staff of a shop, for the role dialog. */
        suspend fun refreshStaff(activity: SpendingActivity, staff: MutableState<List<StaffMemberDto>?>, merchantId: Int) {
            // A failed request changes nothing and shows no message; the dialog keeps whatever
            // staff it had.
            val result = activity.dataAdapter.getStaff(merchantId)
            if (result is Result.Success) staff.value = result.data
        }

        /** The user's own merchant roles. */
        suspend fun loadRoles(activity: SpendingActivity, myRoles: MutableState<List<MerchantRoleDto>>) {
            // Also silent on failure: the roles already known stay in place.
            val result = activity.dataAdapter.getMyRoles()
            if (result is Result.Success) myRoles.value = result.data
        }

        fun setMyLocation(myLocation: MutableState<Location?>, location: Location?) {
            myLocation.value = location
        }

        fun setLocationTried(locationTried: MutableState<Boolean>, tried: Boolean) {
            locationTried.value = tried
        }

        /**
         * After a stored scan, shows the list the receipt's shop is in: the nearby tab when the shop
         * is among the nearby shops, the user's shops otherwise.
         */
        fun revealScannedShop(
            level: MutableState<Level>, entryTab: MutableIntState, nearbyShops: MutableState<List<ShopDto>>,
            outcome: ScanOutcome?,
        ) {
            // Only a Stored outcome with a receipt leads anywhere; Pending, Duplicate, other
            // outcomes and null return without changing the screen.
            val merchantId = (outcome as? ScanOutcome.Stored)?.receipt?.merchantId ?: return
            level.value = Level.Shops
            // For example, merchant 7 among the nearby shops selects tab 0; a merchant not in that
            // list selects tab 1, the user's own shops.
            entryTab.intValue = if (nearbyShops.value.any { it.id == merchantId }) 0 else 1
        }

        /** Reloads what a scan can change: the shops, the open timeline, the nearby shops and articles. */
        suspend fun reload(
            level: MutableState<Level>, activity: SpendingActivity, isLoading: MutableState<Boolean>,
            entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>,
            shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, entryTab: MutableIntState,
            myLocation: MutableState<Location?>, nearbyLoading: MutableState<Boolean>,
            nearbyShops: MutableState<List<ShopDto>>, nearbyHasMore: MutableState<Boolean>,
            articlesState: MutableState<ArticlesUiState>, lastLoadedQuery: MutableState<String?>,
        ) {
            // Runs in order inside one coroutine. The shops always reload, bypassing the cache.
            // The open timeline reloads only when a shop is open, the nearby shops only on tab 0,
            // and the articles only after they were loaded at least once.
            loadShops(activity, shops, shopsFailed, isLoading, true)
            (level.value as? Level.Receipts)?.let { loadTimeline(activity, isLoading, entries, pending, entriesHaveMore, it.shopId) }
            if (entryTab.intValue == 0) loadNearby(activity, myLocation, nearbyLoading, nearbyShops, nearbyHasMore, true)
            if (lastLoadedQuery.value != null) loadArticles(activity, level, entryTab, myLocation, articlesState, lastLoadedQuery, true)
        }

        /**
         * After a change to a shop: the message, the shops reloaded from the server, and the open
         * timeline and role dialog moved to the changed shop.
         */
        private suspend fun afterShopChange(
            activity: SpendingActivity, result: Result<*>, savedText: Int, editShop: MutableState<ShopDto?>,
            shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>,
            level: MutableState<Level>, entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState,
            entriesHaveMore: MutableState<Boolean>, shop: ShopDto,
        ) {
            // A failed change shows its message and returns before any reload, so nothing shown
            // moves.
            if (result is Result.Error) {
                AppMessage.show(activity, activity.errorMessage(result.errorCode))
                return
            }
            AppMessage.show(activity, activity.getString(savedText))
            // refresh = true, so the shop list comes from the server with the change in it, not
            // from the cache.
            loadShops(activity, shops, shopsFailed, isLoading, true)
            // A shop that is not among the user's shops after the reload ends here, and neither
            // the dialog nor the open level is updated.
            val changed = shops.value.firstOrNull { it.id == shop.id } ?: return
            // The dialog gets the updated copy only while it still shows this shop. Its load
            // effect is keyed on the shop id, so the same id does not reload staff or periods.
            if (editShop.value?.id == shop.id) editShop.value = changed
            val open = level.value
            // The timeline is reloaded by hand because the new Receipts keeps the same shopId. The
            // LaunchedEffect keyed on openShopId in SpendingRoot therefore does not run again.
            if (open is Level.Receipts && open.shopId == shop.id) {
                level.value = Level.Receipts(changed)
                loadTimeline(activity, isLoading, entries, pending, entriesHaveMore, shop.id)
            }
        }

        /**
         * Each store helper makes one updateShop call with only its own field named, then hands
         * the result and its own success text to afterShopChange.
         */
        suspend fun storeAlias(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>,
            shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<Level>,
            entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>,
            shop: ShopDto, alias: String,
        ) {
            // An empty alias clears it, so the shop's own name shows again.
            val result = activity.dataAdapter.updateShop(shop.id, alias = alias.trim())
            afterShopChange(activity, result, R.string.spending_alias_saved, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        suspend fun storeRate(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>,
            shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<Level>,
            entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>,
            shop: ShopDto, pct: Double,
        ) {
            // The percentage goes to the server as given; any range check is left to the caller or
            // the server.
            val result = activity.dataAdapter.updateShop(shop.id, discountPct = pct)
            afterShopChange(activity, result, R.string.spending_rate_saved, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        suspend fun storeMinRedeem(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>,
            shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<Level>,
            entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>,
            shop: ShopDto, amount: Double,
        ) {
            val result = activity.dataAdapter.updateShop(shop.id, minRedeemAmount = amount)
            afterShopChange(activity, result, R.string.spending_min_saved, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        suspend fun savePeriod(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, ratePeriods: MutableState<List<RatePeriodDto>?>,
            shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>,
            level: MutableState<Level>, entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState,
            entriesHaveMore: MutableState<Boolean>, shop: ShopDto, pct: Double, from: String, until: String,
        ) {
            // An empty end date leaves the period open.
            val result = activity.dataAdapter.saveRatePeriod(shop.id, pct, from, until.ifBlank { null })
            // The server's answer replaces the period list before afterShopChange. The dialog
            // therefore shows the new periods even when the shop is not found in the reloaded
            // list.
            if (result is Result.Success) ratePeriods.value = result.data
            afterShopChange(activity, result, R.string.spending_saved, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        suspend fun endPeriod(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, ratePeriods: MutableState<List<RatePeriodDto>?>,
            shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>,
            level: MutableState<Level>, entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState,
            entriesHaveMore: MutableState<Boolean>, shop: ShopDto, periodId: Int,
        ) {
            // Same as savePeriod: the answer replaces the periods before the common reload.
            val result = activity.dataAdapter.endRatePeriod(shop.id, periodId)
            if (result is Result.Success) ratePeriods.value = result.data
            afterShopChange(activity, result, R.string.spending_saved, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        suspend fun removeImage(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>,
            shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<Level>,
            entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>,
            shop: ShopDto, mediaType: String,
        ) {
            val result = activity.dataAdapter.deleteShopImage(shop.id, mediaType)
            if (result is Result.Success) {
                // Only after a successful delete. An "avatar" type pairs with the shop's old logo
                // value and any other type with its old mapIcon value, so the cached picture for
                // that value is dropped.
                activity.dataAdapter.forgetCachedImage(activity, shop.id, mediaType, if (mediaType == "avatar") shop.logo else shop.mapIcon)
            }
            afterShopChange(activity, result, R.string.spending_image_removed, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        suspend fun storeImage(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>,
            shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<Level>,
            entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>,
            shop: ShopDto, mediaType: String, bitmap: Bitmap,
        ) {
            // Compressed to JPEG at quality 90 into memory; use closes the stream after
            // toByteArray has copied the bytes.
            val bytes = ByteArrayOutputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.toByteArray()
            }
            val result = activity.dataAdapter.uploadShopImage(shop.id, mediaType, bytes)
            if (result is Result.Success) {
                // As with removal, the cached picture is dropped only after the upload succeeded,
                // using the value from before the change.
                activity.dataAdapter.forgetCachedImage(activity, shop.id, mediaType, if (mediaType == "avatar") shop.logo else shop.mapIcon)
            }
            afterShopChange(activity, result, R.string.spending_image_saved, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        /** Stores the device's current position as the shop's position. */
        suspend fun storePosition(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>,
            shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<Level>,
            entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>,
            shop: ShopDto,
        ) {
            // Two guards in order, location services switched on, then a current fix; each failure
            // has its own message and stores nothing.
            if (!DeviceLocation.isEnabled(activity)) {
                AppMessage.show(activity, activity.getString(R.string.spending_position_disabled))
                return
            }
            // May be null when no fix is available, which the next check handles.
            val fix = DeviceLocation.current(activity)
            if (fix == null) {
                AppMessage.show(activity, activity.getString(R.string.spending_position_no_fix))
                return
            }
            val result = activity.dataAdapter.updateShop(shop.id, lat = fix.latitude, lon = fix.longitude)
            afterShopChange(activity, result, R.string.spending_position_saved, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        /**
         * Stores a pasted position: "lat, lon" or a plus code, a shortened one resolved around
         * [reference].
         */
        suspend fun storePosition(
            activity: SpendingActivity, editShop: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>,
            shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<Level>,
            entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>,
            shop: ShopDto, pasted: String, reference: PastedCoordinates.LatLon?,
        ) {
            // reference may be null, for example when the shop has no position and no rough device
            // location is known. Text that does not parse shows the invalid-paste message and
            // nothing is sent.
            val position = PastedCoordinates.INSTANCE.parse(pasted, reference)
            if (position == null) {
                AppMessage.show(activity, activity.getString(R.string.spending_shop_position_paste_invalid))
                return
            }
            val result = activity.dataAdapter.updateShop(shop.id, lat = position.latitude, lon = position.longitude)
            afterShopChange(activity, result, R.string.spending_position_saved, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
        }

        /**
         * Books the redemption of [amount] at [shop]. On success the handover closes and the shops
         * and the open timeline show the new balance.
         */
        suspend fun bookRedemption(
            activity: SpendingActivity, working: MutableState<Boolean>, redeemShop: MutableState<ShopDto?>,
            handoverCode: MutableState<String?>, shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>,
            isLoading: MutableState<Boolean>, level: MutableState<Level>, entries: MutableState<List<TimelineEntryDto>>,
            pending: MutableIntState, entriesHaveMore: MutableState<Boolean>, shop: ShopDto, amount: Double,
        ) {
            // working covers only the redeem request; it is lowered before the reload so the
            // handover button is not left busy.
            working.value = true
            val result = activity.dataAdapter.redeem(shop.id, amount)
            working.value = false
            // On success both dialog states are cleared, which closes the amount and handover
            // dialogs in SpendingRoot. On error the code "error_below_min_redeem_amount" gets its
            // own text, any other code a generic one, and the handover stays open.
            when (result) {
                is Result.Success -> {
                    handoverCode.value = null
                    redeemShop.value = null
                    AppMessage.show(activity, activity.getString(R.string.spending_redeem_done))
                    loadShops(activity, shops, shopsFailed, isLoading, true)
                    val open = level.value
                    if (open is Level.Receipts && open.shopId == shop.id) {
                        // The open timeline gets the reloaded shop with its new balance only if
                        // that shop is found; the timeline reloads either way.
                        shops.value.firstOrNull { it.id == shop.id }?.let { level.value = Level.Receipts(it) }
                        loadTimeline(activity, isLoading, entries, pending, entriesHaveMore, shop.id)
                    }
                }
                is Result.Error -> AppMessage.show(
                    activity,
                    if (result.errorCode == "error_below_min_redeem_amount") activity.getString(R.string.spending_redeem_below_min)
                    else activity.getString(R.string.spending_redeem_failed)
                )
            }
        }
    }
}

/**
 * The shop's position, or null when either coordinate is missing.
 */
internal fun positionOrNull(shop: ShopDto): PastedCoordinates.LatLon? {
    // A missing latitude or longitude gives null; 0.0 counts as present.
    val lat = shop.lat ?: return null
    val lon = shop.lon ?: return null
    return PastedCoordinates.LatLon(lat, lon)
}

/** The role the user holds at a shop: its own active role, or "manager" for the super admin. */
private fun roleAt(shop: ShopDto, myRoles: List<MerchantRoleDto>, isSuperAdmin: Boolean): String? =
    myRoles.firstOrNull { it.merchantId == shop.id && it.revokedAt == null }?.role
        ?: if (isSuperAdmin) "manager" else null

/**
 * Every piece of screen state is created here with remember, so it survives recomposition but
 * starts over when the activity is recreated. The helpers receive these state objects and write
 * into them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SpendingRoot(activity: SpendingActivity) {
    // The first configured locale; it is handed to every screen and dialog for formatting numbers,
    // amounts and dates.
    val locale: Locale = LocalConfiguration.current.locales[0]
    // Coroutines from this scope are cancelled when SpendingRoot leaves the composition, which
    // stops loads still running.
    val scope = rememberCoroutineScope()
    val level = remember { mutableStateOf<SpendingActivity.Level>(SpendingActivity.Level.Shops) }
    val isLoading = remember { mutableStateOf(false) }
    val shops = remember { mutableStateOf<List<ShopDto>>(emptyList()) }
    val shopsFailed = remember { mutableStateOf(false) }
    val entries = remember { mutableStateOf<List<TimelineEntryDto>>(emptyList()) }
    val pending = remember { mutableIntStateOf(0) }
    val entriesHaveMore = remember { mutableStateOf(false) }
    // Tab 0 shows the shops nearby, tab 1 the user's own shops.
    val entryTab = remember { mutableIntStateOf(1) }
    // Stores an EntryList ordinal; every check compares against EntryList.X.ordinal.
    val entryList = remember { mutableIntStateOf(EntryList.SHOPS.ordinal) }
    val myLocation = remember { mutableStateOf<Location?>(null) }
    val locationTried = remember { mutableStateOf(false) }
    val nearbyLoading = remember { mutableStateOf(false) }
    val nearbyShops = remember { mutableStateOf<List<ShopDto>>(emptyList()) }
    val nearbyHasMore = remember { mutableStateOf(false) }
    val articlesState = remember { mutableStateOf(ArticlesUiState()) }
    // Null until the first article load; reload uses that to skip articles the user never opened.
    val lastLoadedQuery = remember { mutableStateOf<String?>(null) }
    // Null before the shopping list has loaded; shoppingChange turns it into an empty list after a
    // failed first load.
    val shoppingItems = remember { mutableStateOf<List<ShoppingItemDto>?>(null) }
    val shoppingWorking = remember { mutableStateOf(false) }
    val myRoles = remember { mutableStateOf<List<MerchantRoleDto>>(emptyList()) }
    val isSuperAdmin = SuperAdminGate.rememberIsSuperAdmin()
    val redeemShop = remember { mutableStateOf<ShopDto?>(null) }
    // Holds the amount text typed for redeeming; non-null swaps the amount dialog for the handover
    // dialog.
    val handoverCode = remember { mutableStateOf<String?>(null) }
    val redeemWorking = remember { mutableStateOf(false) }
    val editShop = remember { mutableStateOf<ShopDto?>(null) }
    // The user's role at the administered shop, set when the dialog opens; it is one of the keys
    // of the dialog's load effect.
    val roleRole = remember { mutableStateOf<String?>(null) }
    val roleStaff = remember { mutableStateOf<List<StaffMemberDto>?>(null) }
    val roleRedemptions = remember { mutableStateOf<RedemptionsResponse?>(null) }
    val ratePeriods = remember { mutableStateOf<List<RatePeriodDto>?>(null) }
    // The created grant, typed as Any? and cast on display, with the role text; non-null shows
    // GrantDialog.
    val shownGrant = remember { mutableStateOf<Pair<Any?, String>?>(null) }
    var claimOpen by remember { mutableStateOf(false) }
    // The shop and media type are kept across the picker round trip, because the picker callback
    // receives only the bitmap.
    val imageTarget = remember { mutableStateOf<Pair<ShopDto, String>?>(null) }
    // The shop is kept across the permission request, because the permission result carries only
    // the grants.
    val positionShop = remember { mutableStateOf<ShopDto?>(null) }

    // Keyed on Unit, so it runs once per entry into the composition: cached shops first, then the
    // roles, one after the other.
    LaunchedEffect(Unit) {
        SpendingActivity.loadShops(activity, shops, shopsFailed, isLoading, false)
        SpendingActivity.loadRoles(activity, myRoles)
    }
    // Null on every level other than Receipts. Opening another shop, or returning from a receipt's
    // Detail (null back to the id), reloads the timeline, while an updated copy of the same shop
    // does not.
    val openShopId = (level.value as? SpendingActivity.Level.Receipts)?.shopId
    LaunchedEffect(openShopId) {
        val open = level.value
        if (open is SpendingActivity.Level.Receipts) loadShopTimeline(activity, isLoading, entries, pending, entriesHaveMore, open.shop)
    }
    loadShoppingListIfNeeded(activity, level, shoppingItems, shoppingWorking)
    loadNearbyIfNeeded(activity, entryTab, level, myLocation, nearbyLoading, nearbyShops, nearbyHasMore)
    // Articles load once their list is shown, again for each scope or filter, and 400 ms after the
    // search text last changed.
    val articlesKey = if (entryList.intValue == EntryList.ARTICLES.ordinal && level.value is SpendingActivity.Level.Shops) {
        "${entryTab.intValue}/${myLocation.value != null}/${articlesState.value.filter}"
    } else {
        null
    }
    loadArticlesIfKeyed(articlesKey, activity, level, entryTab, myLocation, articlesState, lastLoadedQuery)
    // The second key adds the query, so typing changes only this key and not the immediate one.
    debouncedLoadArticles(articlesKey?.let { it + "/" + articlesState.value.query }, articlesState, lastLoadedQuery, activity, level, entryTab, myLocation)

    // Fine or coarse, any single grant counts. A full refusal marks the position as tried, so the
    // tab effect does not ask again.
    val nearbyPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) {
            scope.launch { activity.onNearbyPermissionGranted(myLocation, locationTried) }
        } else {
            SpendingActivity.setLocationTried(locationTried, true)
        }
    }
    // Asks only on tab 0, with no position yet and no earlier attempt. When permission is already
    // held, no dialog appears.
    LaunchedEffect(entryTab.intValue) {
        if (entryTab.intValue == 0 && myLocation.value == null && !locationTried.value) {
            if (DeviceLocation.hasPermission(activity)) {
                activity.onNearbyPermissionGranted(myLocation, locationTried)
            } else {
                nearbyPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }
    // Reads the shop chosen before the request; with none set, the result is ignored.
    val positionPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        val shop = positionShop.value ?: return@rememberLauncherForActivityResult
        scope.launch {
            if (granted.values.any { it }) {
                activity.onLocationPermissionGranted(editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop)
            } else {
                activity.onLocationPermissionDenied()
            }
        }
    }
    // A null result, such as a cancelled scan, does nothing.
    val scanner = rememberLauncherForActivityResult(QrScanActivity.Contract()) { raw ->
        if (raw != null) {
            scope.launch {
                activity.onScanned(
                    raw, level, isLoading, entries, pending, entriesHaveMore, shops, shopsFailed, entryTab, myLocation,
                    nearbyLoading, nearbyShops, nearbyHasMore, articlesState, lastLoadedQuery,
                )
            }
        }
    }
    // Lets the user pick any image for scanning; a cancelled pick returns null and is ignored.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                galleryScanPicked(
                    activity, uri, level, isLoading, entries, pending, entriesHaveMore, shops, shopsFailed, entryTab,
                    myLocation, nearbyLoading, nearbyShops, nearbyHasMore, articlesState, lastLoadedQuery,
                )
            }
        }
    }
    // Stores only when a bitmap came back and a target shop and type were chosen before the picker
    // opened.
    val imagePicker = rememberImagePicker(ImagePickerPresets.appIconConfig) { bitmap ->
        val target = imageTarget.value
        if (bitmap != null && target != null) {
            scope.launch {
                imagePickerStore(target, bitmap, activity, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore)
            }
        }
    }

    // Detail returns to its parent timeline; Receipts, ShoppingList and Map all return to Shops.
    fun back() {
        level.value = when (val open = level.value) {
            is SpendingActivity.Level.Detail -> open.parent
            else -> SpendingActivity.Level.Shops
        }
    }
    // Off on Shops, so there the system back leaves the activity as usual.
    BackHandler(enabled = level.value !is SpendingActivity.Level.Shops) { back() }

    // Only sets the level; the effect keyed on openShopId then loads that shop's timeline.
    val openShop: (ShopDto) -> Unit = { level.value = SpendingActivity.Level.Receipts(it) }
    // Shops and receipts use their display names; the other levels use fixed string resources.
    val title = when (val open = level.value) {
        is SpendingActivity.Level.Receipts -> open.shop.displayName
        is SpendingActivity.Level.Detail -> open.receipt.displayName
        SpendingActivity.Level.ShoppingList -> stringResource(R.string.spending_shopping_title)
        SpendingActivity.Level.Map -> stringResource(R.string.spending_map_title)
        SpendingActivity.Level.Shops -> stringResource(R.string.spending_title)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    if (level.value is SpendingActivity.Level.Shops) {
                        Icon(painterResource(R.drawable.ic_spending), contentDescription = null, modifier = Modifier.padding(12.dp))
                    } else {
                        IconButton(onClick = { back() }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.nav_back))
                        }
                    }
                },
                actions = {
                    IconButton(onClick = { level.value = SpendingActivity.Level.ShoppingList }) {
                        Icon(Icons.Filled.ShoppingCart, contentDescription = stringResource(R.string.spending_shopping_title))
                    }
                    IconButton(onClick = { level.value = SpendingActivity.Level.Map }) {
                        Icon(Icons.Filled.Map, contentDescription = stringResource(R.string.spending_map_title))
                    }
                    IconButton(onClick = { claimOpen = true }) {
                        Icon(Icons.Filled.Badge, contentDescription = stringResource(R.string.spending_claim_role))
                    }
                },
            )
        },
        floatingActionButton = {
            if (level.value is SpendingActivity.Level.Shops || level.value is SpendingActivity.Level.Receipts) {
                // Scanning from the camera or the gallery is offered only on the shop list and a
                // shop's timeline.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    SmallFloatingActionButton(onClick = { gallery.launch("image/*") }) {
                        Icon(Icons.Filled.Image, contentDescription = stringResource(R.string.btn_scan_gallery))
                    }
                    ExtendedFloatingActionButton(
                        onClick = { scanner.launch(Unit) },
                        icon = { Icon(Icons.Filled.QrCodeScanner, contentDescription = null) },
                        text = { Text(stringResource(R.string.spending_scan)) },
                    )
                }
            }
        },
    ) { padding ->
        val contentModifier = Modifier.padding(padding).fillMaxSize()
        when (val open = level.value) {
            SpendingActivity.Level.Shops -> Column(modifier = contentModifier) {
                // Index 0 is the nearby tab and index 1 the user's own shops, matching the values
                // entryTab stores.
                TabRow(selectedTabIndex = entryTab.intValue) {
                    Tab(selected = entryTab.intValue == 0, onClick = { entryTab.intValue = 0 }, text = { Text(stringResource(R.string.spending_tab_nearby)) })
                    Tab(selected = entryTab.intValue == 1, onClick = { entryTab.intValue = 1 }, text = { Text(stringResource(R.string.spending_tab_shops)) })
                }
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.spacing_normal), vertical = 8.dp),
                ) {
                    // Selection compares the index while the click stores the ordinal; these agree
                    // because entries lists the constants in ordinal order.
                    EntryList.entries.forEachIndexed { index, list ->
                        SegmentedButton(
                            selected = entryList.intValue == index,
                            onClick = { entryList.intValue = list.ordinal },
                            shape = SegmentedButtonDefaults.itemShape(index, EntryList.entries.size),
                        ) {
                            Text(stringResource(if (list == EntryList.ARTICLES) R.string.spending_list_articles else R.string.spending_shops_heading))
                        }
                    }
                }
                val nearby = entryTab.intValue == 0
                val listed = if (nearby) nearbyShops.value else shops.value
                val showArticles = entryList.intValue == EntryList.ARTICLES.ordinal
                // Checked in order, so on the nearby tab a missing position wins over shopsFailed.
                // For example, nearby with no location shows the no-location text.
                val emptyText = when {
                    nearby && myLocation.value == null -> stringResource(R.string.spending_nearby_no_location)
                    nearby -> stringResource(R.string.spending_nearby_none)
                    shopsFailed.value -> stringResource(R.string.spending_load_failed)
                    else -> stringResource(R.string.spending_empty_message)
                }
                // The spinner follows the list being shown, and the total balance appears only for
                // the user's own shops.
                SpendingShopsScreen(
                    shops = listed,
                    loading = if (nearby) nearbyLoading.value else isLoading.value,
                    emptyText = emptyText,
                    showTotalBalance = !nearby,
                    locale = locale,
                    onShopClick = openShop,
                    contentTop = if (showArticles) {
                        {
                            // An article click opens its shop, searched among own and nearby shops
                            // together, and separately launches the timeline load for that
                            // article.
                            articlesSection(
                                state = articlesState.value,
                                locale = locale,
                                onFilterChange = { articlesState.value = articlesState.value.copy(filter = it) },
                                onQueryChange = { articlesState.value = articlesState.value.copy(query = it) },
                                onArticleClick = { article ->
                                    openArticleShop(article, shops.value + nearbyShops.value, openShop)
                                    scope.launch { SpendingActivity.articleClickTimeline(activity, article, isLoading, entries, pending, entriesHaveMore) }
                                },
                                onAddToList = { article ->
                                    scope.launch { activity.addToListShopping(article, shoppingWorking, shoppingItems, shops, shopsFailed, isLoading) }
                                },
                                onLoadMore = {
                                    scope.launch { loadArticleItems(activity, level, entryTab, myLocation, articlesState, lastLoadedQuery) }
                                },
                            )
                        }
                    } else {
                        // No content above the list when the shops are shown instead of the
                        // articles.
                        null
                    },
                    showShops = !showArticles,
                    moreAvailable = nearby && nearbyHasMore.value,
                    onLoadMore = { scope.launch { loadNearbyShops(activity, myLocation, nearbyLoading, nearbyShops, nearbyHasMore) } },
                )
            }
            is SpendingActivity.Level.Receipts -> {
                // Taken from the level, so after a change the screen shows the ShopDto rebuilt by
                // afterShopChange or bookRedemption.
                val shop = open.shop
                // The role is worked out again on each composition from the current roles, so a
                // claimed or ended role shows without reopening the shop.
                SpendingListScreen(
                    shop = shop,
                    entries = entries.value,
                    pending = pending.intValue,
                    loading = isLoading.value,
                    hasMore = entriesHaveMore.value,
                    locale = locale,
                    role = roleAt(shop, myRoles.value, isSuperAdmin),
                    onReceiptClick = { receipt -> scope.launch { openReceiptDetail(activity, receipt, level.value, level) } },
                    onShowMore = { scope.launch { loadMoreEntries(activity, entries, entriesHaveMore, level.value) } },
                    onRedeem = { redeemShop.value = shop },
                    onAdmin = {
                        roleRole.value = roleAt(shop, myRoles.value, isSuperAdmin)
                        editShop.value = shop
                    },
                    modifier = contentModifier,
                )
            }
            is SpendingActivity.Level.Detail -> ReceiptDetailScreen(open.receipt, locale, modifier = contentModifier)
            // Each change is launched through a handler; the list shown is always the one last
            // answered by the server.
            SpendingActivity.Level.ShoppingList -> SpendingShoppingScreen(
                items = shoppingItems.value,
                isWorking = shoppingWorking.value,
                onAdd = { text -> scope.launch { addTextItemAndReloadShops(activity, text, shoppingWorking, shoppingItems, shops, shopsFailed, isLoading) } },
                onCheck = { item, checked ->
                    scope.launch { shoppingCheckHandler(activity, item, checked, shoppingWorking, shoppingItems, shops, shopsFailed, isLoading) }
                },
                onDelete = { item ->
                    scope.launch { shoppingDeleteHandler(activity, item, shoppingWorking, shoppingItems, shops, shopsFailed, isLoading) }
                },
                modifier = contentModifier,
            )
            // The map receives only the user's own shops, not the nearby ones.
            SpendingActivity.Level.Map -> SpendingMapScreen(shops.value, locale, onShopClick = openShop, modifier = contentModifier)
        }
    }

    // Redeeming: the amount first, then the full-screen handover for the cashier.
    val redeeming = redeemShop.value
    // The amount dialog and the handover exclude each other through handoverCode. Dismissing the
    // handover clears only the code, so the amount dialog returns with its text reset to the
    // balance.
    if (redeeming != null && handoverCode.value == null) {
        RedeemAmountDialog(
            shop = redeeming,
            locale = locale,
            onShow = { amountText -> handoverCode.value = amountText },
            onDismiss = { redeemShop.value = null },
        )
    }
    val handover = handoverCode.value
    if (redeeming != null && handover != null) {
        // The amount typed is parsed again here; text that does not parse counts as 0.0.
        val amount = SpendingFormat.parseNumber(handover) ?: 0.0
        RedeemHandoverDialog(
            shopName = redeeming.displayName,
            amountText = SpendingFormat.amount(amount, redeeming.currency, locale),
            loading = redeemWorking.value,
            onConfirm = {
                scope.launch {
                    activity.bookRedemptionAtShop(
                        redeeming, amount, redeemWorking, redeemShop, handoverCode, shops, shopsFailed, isLoading, level,
                        entries, pending, entriesHaveMore,
                    )
                }
            },
            onDismiss = { handoverCode.value = null },
        )
    }

    // The shop's administration for its managers and employees.
    val administered = editShop.value
    // Shown while a shop is set for administration. Dismissing it clears the staff, redemptions
    // and periods, so the next opening starts from empty.
    if (administered != null) {
        // Runs again when the shop id or the role changes, not when editShop is replaced by an
        // updated copy of the same shop.
        LaunchedEffect(administered.id, roleRole.value) {
            activity.roleDialogLoad(administered, roleRole, roleStaff, roleRedemptions, ratePeriods)
        }
        ShopAdminDialog(
            shop = administered,
            role = roleRole.value,
            isSuperAdmin = isSuperAdmin,
            staff = roleStaff.value,
            redemptions = roleRedemptions.value,
            periods = ratePeriods.value,
            locale = locale,
            onAlias = { alias ->
                scope.launch { activity.storeShopAlias(editShop, administered, alias, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore) }
            },
            onRate = { pct ->
                scope.launch { storeRateAction(administered, pct, activity, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore) }
            },
            onMinRedeem = { amount ->
                scope.launch { storeMinRedeemAction(administered, amount, activity, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore) }
            },
            onSavePeriod = { pct, from, until ->
                scope.launch {
                    savePeriodAction(administered, pct, from, until, activity, editShop, ratePeriods, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore)
                }
            },
            onEndPeriod = { period ->
                scope.launch {
                    endPeriodAction(administered, period.id, activity, editShop, ratePeriods, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore)
                }
            },
            onPickImage = { mediaType ->
                imageTarget.value = administered to mediaType
                imagePicker.pickFromGallery()
            },
            onRemoveImage = { mediaType ->
                scope.launch { removeImageAction(administered, mediaType, activity, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore) }
            },
            onPositionHere = {
                positionShop.value = administered
                positionPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            },
            onPositionPasted = { text ->
                val reference = positionOrNull(administered)
                    ?: lastKnownRoughLocation(activity)?.let { PastedCoordinates.LatLon(it.latitude, it.longitude) }
                scope.launch { activity.placeShop(administered, text, reference, editShop, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore) }
            },
            onMark = { member -> scope.launch { markRoleAndRefreshStaff(activity, administered, member.userId, roleStaff) } },
            onUnmark = { member -> scope.launch { unmarkRoleThenRefreshStaff(activity, administered, member.userId, roleStaff) } },
            onGrant = { role ->
                scope.launch {
                    createGrantAndShow(
                        activity, administered.id, role,
                        if (role == "manager") R.string.spending_role_manager else R.string.spending_role_employee,
                        shownGrant,
                    )
                }
            },
            onDismiss = {
                editShop.value = null
                roleStaff.value = null
                roleRedemptions.value = null
                ratePeriods.value = null
            },
        )
    }
    // The grant is cast back to CreateGrantResponse; anything else reaches the dialog as null.
    shownGrant.value?.let { (grant, roleText) ->
        GrantDialog(grant as? CreateGrantResponse, roleText, locale, onDismiss = { shownGrant.value = null })
    }

    // The dialog is closed before the claim runs, so a failed claim does not keep it open.
    if (claimOpen) {
        ClaimRoleDialog(
            onClaim = { code ->
                claimOpen = false
                scope.launch { claimRoleCode(activity, code, myRoles) }
            },
            onDismiss = { claimOpen = false },
        )
    }

    // A role the shop ended is shown once more until the user confirms it.
    val ended = myRoles.value.firstOrNull { it.revokedAt != null }
    // Only the first ended role is shown; after it is confirmed, the next one, if any, follows.
    if (ended != null) {
        // Empty when the shop is not among the user's own shops; the username falls back to empty
        // the same way.
        val shopName = shops.value.firstOrNull { it.id == ended.merchantId }?.displayName ?: ""
        // onDismissRequest does nothing, so a tap outside or back does not close the notice; only
        // the button does.
        AlertDialog(
            onDismissRequest = {},
            text = { Text(stringResource(R.string.spending_role_ended_notice, shopName, ended.revokedByUsername ?: "")) },
            confirmButton = {
                TextButton(onClick = { scope.launch { revokeRole(activity, ended.merchantId, myRoles) } }) {
                    Text(stringResource(R.string.btn_close))
                }
            },
        )
    }
}

/** Opens the shop an article was bought at: the loaded shop, or else the article's merchant. */
private fun openArticleShop(article: ArticleDto, known: List<ShopDto>, openShop: (ShopDto) -> Unit) {
    // An article from a shop that is not loaded opens a ShopDto built only from the article's
    // merchant id, name and currency; its other fields keep their defaults.
    openShop(
        known.firstOrNull { it.id == article.merchantId }
            ?: ShopDto(id = article.merchantId, displayName = article.merchantDisplayName, currency = article.currency)
    )
}

/**
 * Asks for the amount to redeem. The amount must be a number above zero, not above the balance
 * and not below the shop's minimum; then the handover is shown.
 */
@Composable
private fun RedeemAmountDialog(shop: ShopDto, locale: Locale, onShow: (String) -> Unit, onDismiss: () -> Unit) {
    // Keyed on the shop id, so a different shop starts again from its full balance.
    var amountText by remember(shop.id) { mutableStateOf(SpendingFormat.plainNumber(shop.balance)) }
    val amount = SpendingFormat.parseNumber(amountText)
    // Only a parsed amount can be below the minimum. With balance 12.5 and minimum 5, "3" is below
    // the minimum, "13" is above the balance, and "12.5" is valid.
    val belowMin = amount != null && amount < shop.minRedeemAmount
    val valid = amount != null && amount > 0.0 && amount <= shop.balance && !belowMin
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.spending_redeem_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    stringResource(
                        R.string.spending_redeem_message,
                        SpendingFormat.amount(shop.balance, shop.currency, locale),
                        SpendingFormat.amount(shop.minRedeemAmount, shop.currency, locale),
                    )
                )
                // isError needs non-blank text, so an empty field is not flagged red, though the
                // confirm button still follows valid.
                OutlinedTextField(
                    value = amountText,
                    onValueChange = { amountText = it },
                    label = { Text(stringResource(R.string.spending_redeem_amount)) },
                    isError = amountText.isNotBlank() && !valid,
                    supportingText = if (belowMin) {
                        { Text(stringResource(R.string.spending_redeem_below_min)) }
                    } else {
                        null
                    },
                    singleLine = true,
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onShow(amountText) }, enabled = valid) { Text(stringResource(R.string.spending_redeem_show)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_cancel)) } },
    )
}

/** Asks for a role code handed out by a shop's manager. */
@Composable
private fun ClaimRoleDialog(onClaim: (String) -> Unit, onDismiss: () -> Unit) {
    // Starts empty on each opening, because ClaimRoleDialog leaves the composition when closed.
    var code by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.spending_claim_role)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.spending_claim_question))
                // The text is trimmed only on confirm, and confirm stays disabled while it is
                // blank.
                OutlinedTextField(value = code, onValueChange = { code = it }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(onClick = { onClaim(code.trim()) }, enabled = code.isNotBlank()) { Text(stringResource(R.string.btn_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_cancel)) } },
    )
}

/** Shows a created role code with its role and expiry. */
@Composable
private fun GrantDialog(grant: CreateGrantResponse?, roleText: String, locale: Locale, onDismiss: () -> Unit) {
    // A null grant shows an empty token, and the null expiry goes as is to
    // SpendingFormat.dateTime.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(roleText) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The token is drawn in headlineMedium, larger than the hint below it.
                Text(grant?.token ?: "", style = androidx.compose.material3.MaterialTheme.typography.headlineMedium)
                Text(stringResource(R.string.spending_grant_hint, SpendingFormat.dateTime(grant?.expiresAt, locale)))
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.btn_close)) } },
    )
}
