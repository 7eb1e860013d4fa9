package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.Level
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost
import com.mellevio.nikolasapp.mod_spending.util.PastedCoordinates
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/**
 * Stores the position pasted for [shop], passing [reference] along.
 */
internal suspend fun SpendingActivity.placeShop(
    shop: ShopDto,
    pasted: String,
    reference: PastedCoordinates.LatLon?,
    isSettingPosition: MutableState<ShopDto?>,
    shops: MutableState<List<ShopDto>>,
    shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    level: MutableState<Level>,
    entries: MutableState<List<TimelineEntryDto>>,
    pending: MutableIntState,
    entriesHaveMore: MutableState<Boolean>,
) = SpendingHost.storePosition(
    this, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop,
    pasted, reference,
)
