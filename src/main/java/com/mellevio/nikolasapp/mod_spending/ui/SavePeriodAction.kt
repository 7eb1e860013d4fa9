package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import z2.w0_2

/**
 * Unlike the rate and minimum-redeem actions, this also passes ratePeriods, placed right after
 * isSettingPosition; from and until follow pct as given.
 */
internal suspend fun savePeriodAction(dto: ShopDto, pct: Double, from: String, until: String, activity: SpendingActivity, isSettingPosition: MutableState<Any?>, ratePeriods: MutableState<Any?>, shops: MutableState<Any?>, shopsFailed: MutableState<Any?>, isLoading: MutableState<Any?>, level: MutableState<Any?>, entries: MutableState<Any?>, pending: w0_2, entriesHaveMore: MutableState<Any?>) {
    SpendingActivity.savePeriod(activity, isSettingPosition, ratePeriods, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, pct, from, until)
}
