package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import z2.w0_2
import z2.x0_2

/**
 * Handles a scanned code, reloading the screen through the callback when asked, then reveals the shop
 * the scan led to.
 */
private suspend fun SpendingActivity.onScanned(
    scanned: String,
    level: x0_2<Level>,
    isLoading: x0_2<Boolean>,
    entries: x0_2<List<LevelEntry>>,
    pending: w0_2,
    entriesHaveMore: x0_2<Boolean>,
    shops: x0_2<List<ShopDto>>,
    shopsFailed: x0_2<Boolean>,
    entryTab: w0_2,
    myLocation: x0_2<Location?>,
    nearbyLoading: x0_2<Boolean>,
    nearbyShops: x0_2<List<ShopDto>>,
    nearbyHasMore: x0_2<Boolean>,
    articlesState: x0_2<Articles>,
    lastLoadedQuery: x0_2<String>,
) = SpendingHost.revealScannedShop(
    level, entryTab, nearbyShops,
    handleScanResult(scanned) {
        // Runs only when handleScanResult invokes it; any reload made during that call finishes
        // before revealScannedShop starts, and both share the level, entryTab and nearbyShops
        // holders.
        SpendingHost.reload(
            level, isLoading, entries, pending, entriesHaveMore, shops, shopsFailed, entryTab, myLocation, nearbyLoading,
            nearbyShops, nearbyHasMore, articlesState, lastLoadedQuery,
        )
    },
)
