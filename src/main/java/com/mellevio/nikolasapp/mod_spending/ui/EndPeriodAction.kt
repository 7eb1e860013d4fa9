/*
 * Hands a request to end one rate period of a shop to SpendingActivity.endPeriod, which gets the
 * same shop, rate period, timeline and loading state holders the caller holds, so anything it
 * writes there is seen by the caller.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import androidx.compose.runtime.MutableIntState

internal suspend fun endPeriodAction(dto: ShopDto, periodId: Int, activity: SpendingActivity, isSettingPosition: MutableState<ShopDto?>, ratePeriods: MutableState<List<RatePeriodDto>?>, shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<SpendingActivity.Level>, entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>) {
    // The argument order changes: activity comes first, and dto and periodId move to the end.
    SpendingActivity.endPeriod(activity, isSettingPosition, ratePeriods, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, periodId)
}
