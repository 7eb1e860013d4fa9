/*
 * Exposes SpendingHost.reload as a top-level suspend function. It forwards the gallery's Compose
 * state holders unchanged, so code outside the host can refresh the screen.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost.reload

/**
 * reload takes the activity second, but this signature takes level first. Keep the call's argument
 * order matched to reload, not to this parameter list.
 */
internal suspend fun reloadGallery(
    level: MutableState<SpendingActivity.Level>,
    activity: SpendingActivity,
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
) = reload(
    level, activity, isLoading, entries, pending, entriesHaveMore,
    shops, shopsFailed, entryTab, myLocation, nearbyLoading, nearbyShops, nearbyHasMore,
    articlesState, lastLoadedQuery,
)
