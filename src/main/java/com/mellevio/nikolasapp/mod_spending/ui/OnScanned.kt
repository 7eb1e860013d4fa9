/*
 * Turns a scanned code into a shop to show. handleScanResult processes the raw text and is given a
 * reload lambda. Its result goes to SpendingHost.revealScannedShop together with the level, entry
 * tab and nearby list. Most of the state holders are passed through only so that the reload can
 * refresh the whole screen.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.Level
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/**
 * Handles a scanned code, reloading the screen through the callback when asked, then reveals the shop
 * the scan led to.
 */
internal suspend fun SpendingActivity.onScanned(
    scanned: String,
    level: MutableState<Level>,
    isLoading: MutableState<Boolean>,
    entries: MutableState<List<TimelineEntryDto>>,
    pending: MutableIntState,
    entriesHaveMore: MutableState<Boolean>,
    shops: MutableState<List<ShopDto>>,
    shopsFailed: MutableState<Boolean>,
    entryTab: MutableIntState,
    myLocation: MutableState<Location?>,
    nearbyLoading: MutableState<Boolean>,
    nearbyShops: MutableState<List<ShopDto>>,
    nearbyHasMore: MutableState<Boolean>,
    articlesState: MutableState<ArticlesUiState>,
    lastLoadedQuery: MutableState<String?>,
) = SpendingHost.revealScannedShop(
    level, entryTab, nearbyShops,
    handleScanResult(scanned) {
        // Refreshes entries, shops, nearby results and articles in a single call. It writes into
        // the same state holders the screen was given, so the refreshed data replaces what the
        // screen already holds.
        SpendingHost.reload(
            level, this, isLoading, entries, pending, entriesHaveMore, shops, shopsFailed, entryTab, myLocation, nearbyLoading,
            nearbyShops, nearbyHasMore, articlesState, lastLoadedQuery,
        )
    },
)
