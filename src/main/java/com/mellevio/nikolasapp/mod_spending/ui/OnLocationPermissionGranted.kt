package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.Level
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/** The user granted location: store the GPS position on the selected shop. */
internal suspend fun SpendingActivity.onLocationPermissionGranted(
    isSettingPosition: MutableState<ShopDto?>,
    shops: MutableState<List<ShopDto>>,
    shopsFailed: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    level: MutableState<Level>,
    entries: MutableState<List<TimelineEntryDto>>,
    pending: MutableIntState,
    entriesHaveMore: MutableState<Boolean>,
    shop: ShopDto,
) = SpendingHost.storePosition(
    this, isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop,
)
