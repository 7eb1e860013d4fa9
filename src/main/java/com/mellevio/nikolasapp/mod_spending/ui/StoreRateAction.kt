/*
 * Hands a new rate percentage for a shop to SpendingActivity.storeRate, passing the caller's state
 * holders so any write it makes reaches the caller.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import androidx.compose.runtime.MutableIntState

internal suspend fun storeRateAction(dto: ShopDto, pct: Double, activity: SpendingActivity, isSettingPosition: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<SpendingActivity.Level>, entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>) {
    // pct is neither checked nor rounded here. activity moves to the front, and dto and pct move
    // to the end.
    SpendingActivity.storeRate(activity, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, pct)
}
