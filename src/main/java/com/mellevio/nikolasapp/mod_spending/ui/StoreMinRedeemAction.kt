package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import z2.w0_2

/**
 * The storeMinRedeem call takes dto and amount last, after pending and entriesHaveMore, not first
 * as in this wrapper.
 */
internal suspend fun storeMinRedeemAction(dto: ShopDto, amount: Double, activity: SpendingActivity, isSettingPosition: MutableState<Any?>, shops: MutableState<Any?>, shopsFailed: MutableState<Any?>, isLoading: MutableState<Any?>, level: MutableState<Any?>, entries: MutableState<Any?>, pending: w0_2, entriesHaveMore: MutableState<Any?>) {
    SpendingActivity.storeMinRedeem(activity, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, amount)
}
