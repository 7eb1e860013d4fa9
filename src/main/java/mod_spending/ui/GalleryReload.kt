package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto

/**
 * Passes every state holder to reload unchanged and in the same order. If reload's parameters
 * change, this list and the callers passing these holders must change with it.
 */
internal suspend fun reloadGallery(
    level: MutableState<GalleryLevel>,
    activity: SpendingActivity,
    isLoading: MutableState<Boolean>,
    entries: MutableState<List<ShareEntry>>,
    pending: MutableIntState,
    entriesHaveMore: MutableState<Boolean>,
    shops: MutableState<List<ShopDto>>,
    shopsFailed: MutableState<Boolean>,
    entryTab: MutableIntState,
    myLocation: MutableState<Pair<Double, Double>?>,
    nearbyLoading: MutableState<Boolean>,
    nearbyShops: MutableState<List<ShopDto>>,
    nearbyHasMore: MutableState<Boolean>,
    articlesState: MutableState<Result<List<BreakaSpendingArticle>>?>,
    lastLoadedQuery: MutableState<String?>,
) = reload(
    level, activity, isLoading, entries, pending, entriesHaveMore,
    shops, shopsFailed, entryTab, myLocation, nearbyLoading, nearbyShops, nearbyHasMore,
    articlesState, lastLoadedQuery,
)
