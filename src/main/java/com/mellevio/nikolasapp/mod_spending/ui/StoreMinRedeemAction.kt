/*
 * Hands a new minimum redeem amount for a shop to SpendingActivity.storeMinRedeem, together with
 * the caller's shop, timeline and loading state holders.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import androidx.compose.runtime.MutableIntState

internal suspend fun storeMinRedeemAction(dto: ShopDto, amount: Double, activity: SpendingActivity, isSettingPosition: MutableState<ShopDto?>, shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>, isLoading: MutableState<Boolean>, level: MutableState<SpendingActivity.Level>, entries: MutableState<List<TimelineEntryDto>>, pending: MutableIntState, entriesHaveMore: MutableState<Boolean>) {
    // This wrapper passes amount on as given, with no range check, and moves dto and amount to the
    // end.
    SpendingActivity.storeMinRedeem(activity, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, dto, amount)
}
