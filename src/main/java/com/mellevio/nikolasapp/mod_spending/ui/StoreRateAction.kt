package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import z2.w0_2

/**
 * Forwards to SpendingActivity.storeRate, which takes the activity and state holders first and dto
 * and pct last.
 */
internal suspend fun storeRateAction(dto: ShopDto, pct: Double, activity: SpendingActivity, isSettingPosition: MutableState<Any?>, shops: MutableState<Any?>, shopsFailed: MutableState<Any?>, isLoading: MutableState<Any?>, level: MutableState<Any?>, entries: MutableState<Any?>, pending: w0_2, entriesHaveMore: MutableState<Any?>) {
    SpendingActivity.storeRate(activity, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, pct)
}
