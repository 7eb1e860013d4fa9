/*
 * Passes an alias save to SpendingActivity.storeAlias, together with the activity, the position
 * dialog state and the state for the shop list, navigation level and timeline.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/** Stores the alias entered in the role dialog for its shop. */
@Suppress("LongParameterList")
internal suspend fun SpendingActivity.storeShopAlias(
    isSettingPosition: MutableState<ShopDto?>, shop: ShopDto, alias: String,
    shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>, level: MutableState<SpendingActivity.Level>,
    entries: MutableState<List<TimelineEntryDto>>, pages: MutableIntState,
    mayHaveMore: MutableState<Boolean>,
) {
    // As with booking, shop and alias move from first to last in the call, and isSettingPosition
    // stays ahead of the shop-list state.
    SpendingActivity.storeAlias(
        this, isSettingPosition, shops, shopsFailed, isLoading, level,
        entries, pages, mayHaveMore, shop, alias,
    )
}
