package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.mod_core.model.ShopDto
import z2.w0_2
import z2.x0_2

/** The user granted location: store the GPS position on the selected shop. */
private suspend fun SpendingActivity.onLocationPermissionGranted(
    isSettingPosition: x0_2<ShopDto?>,
    shops: x0_2<List<ShopDto>>,
    shopsFailed: x0_2<Boolean>,
    isLoading: x0_2<Boolean>,
    level: x0_2<Level>,
    entries: x0_2<List<LevelEntry>>,
    pending: w0_2,
    entriesHaveMore: x0_2<Boolean>,
    shop: ShopDto,
) = SpendingHost.storePosition(
    isSettingPosition, shops, shopsFailed, isLoading, level, entries, pending, entriesHaveMore, shop,
)
