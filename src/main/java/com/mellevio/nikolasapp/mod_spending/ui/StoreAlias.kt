package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto

/** Stores the alias entered in the role dialog for its shop. */
@Suppress("LongParameterList")
internal suspend fun SpendingActivity.SpendingHost.storeShopAlias(
    isSettingPosition: MutableState<Boolean>, shop: ShopDto, alias: String,
    shops: MutableState<List<ShopDto>?>, shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>, level: MutableState<LocationLevel>,
    entries: MutableState<List<PurchaseEntryDto>?>, pages: MutableIntState,
    mayHaveMore: MutableState<Boolean>,
) {
    // storeAlias takes the shop and alias last, after the state holders, which differs from the
    // order of this function's parameters.
    storeAlias(
        isSettingPosition, shops, shopsFailed, isLoading, level,
        entries, pages, mayHaveMore, shop, alias,
    )
}
