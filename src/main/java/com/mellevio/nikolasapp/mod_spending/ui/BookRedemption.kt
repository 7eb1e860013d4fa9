/*
 * Forwards a redemption booking to SpendingActivity.bookRedemption, passing the activity along
 * with the state for the redeem dialog, the handover code, the shop list, the navigation level and
 * the timeline.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/** Books a redemption of the given amount at the picked shop. */
@Suppress("LongParameterList")
internal suspend fun SpendingActivity.bookRedemptionAtShop(
    shop: ShopDto, amount: Double,
    working: MutableState<Boolean>, redeemShop: MutableState<ShopDto?>,
    handoverCode: MutableState<String?>,
    shops: MutableState<List<ShopDto>>, shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>, level: MutableState<SpendingActivity.Level>,
    entries: MutableState<List<TimelineEntryDto>>, pages: MutableIntState,
    mayHaveMore: MutableState<Boolean>,
) {
    // The argument order differs from this wrapper's: shop and amount come last here, after every
    // state holder, so a reordering of either signature must be matched.
    SpendingActivity.bookRedemption(
        this, working, redeemShop, handoverCode, shops, shopsFailed, isLoading, level,
        entries, pages, mayHaveMore, shop, amount,
    )
}
