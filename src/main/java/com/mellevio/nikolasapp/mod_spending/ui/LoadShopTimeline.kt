/*
 * Loads one shop's timeline by forwarding the loading flag, entries, pending int state and
 * has-more flag to the host's loadTimeline.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/**
 * Only the shop's id is passed on, not the whole ShopDto.
 */
internal suspend fun loadShopTimeline(
    activity: SpendingActivity,
    isLoading: MutableState<Boolean>,
    entries: MutableState<List<TimelineEntryDto>>,
    pending: MutableIntState,
    entriesHaveMore: MutableState<Boolean>,
    shop: ShopDto,
) = SpendingActivity.SpendingHost.loadTimeline(activity, isLoading, entries, pending, entriesHaveMore, shop.id)
