/*
 * Hands a new rate period for a shop to SpendingActivity.savePeriod, with percentage pct and the
 * from and until strings.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import androidx.compose.runtime.MutableIntState

internal suspend fun savePeriodAction(dto: ShopDto, pct: Double, from: String, until: String, activity: SpendingActivity, isSettingPosition: MutableState<ShopDto?>, ratePeriods: MutableState<List<RatePeriodDto>?>, shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<SpendingActivity.Level>, entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>) {
    // from and until are passed as raw strings with no parsing here. ratePeriods goes along with
    // the shop and timeline state, and dto, pct, from and until move to the end.
    SpendingActivity.savePeriod(activity, isSettingPosition, ratePeriods, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, pct, from, until)
}
