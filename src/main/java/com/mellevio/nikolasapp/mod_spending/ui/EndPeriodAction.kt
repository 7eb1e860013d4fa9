package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import z2.w0_2

/**
 * periodId is passed to endPeriod as given, last; ratePeriods takes the same slot as in
 * savePeriodAction, after isSettingPosition.
 */
internal suspend fun endPeriodAction(dto: ShopDto, periodId: Int, activity: SpendingActivity, isSettingPosition: MutableState<Any?>, ratePeriods: MutableState<Any?>, shops: MutableState<Any?>, shopsFailed: MutableState<Any?>, isLoading: MutableState<Any?>, level: MutableState<Any?>, entries: MutableState<Any?>, pending: w0_2, entriesHaveMore: MutableState<Any?>) {
    SpendingActivity.endPeriod(activity, isSettingPosition, ratePeriods, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, periodId)
}
