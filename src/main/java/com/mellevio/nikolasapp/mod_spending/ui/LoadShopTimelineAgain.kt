/*
 * Loads a shop's timeline again through the same loadTimeline call as loadShopTimeline, forwarding
 * all state holders unchanged.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/**
 * Only shop.id reaches loadTimeline, and the rest of ShopDto is unused here.
 */
internal suspend fun loadShopTimelineAgain(
    activity: SpendingActivity,
    isLoading: MutableState<Boolean>,
    entries: MutableState<List<TimelineEntryDto>>,
    pending: MutableIntState,
    entriesHaveMore: MutableState<Boolean>,
    shop: ShopDto,
) = SpendingActivity.SpendingHost.loadTimeline(activity, isLoading, entries, pending, entriesHaveMore, shop.id)
