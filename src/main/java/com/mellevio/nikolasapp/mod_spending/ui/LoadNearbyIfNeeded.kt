/*
 * Loads nearby shops through SpendingActivity.loadNearby when tab 0 shows the Shops level and a
 * location is known, writing into the passed nearbyLoading, nearbyShops and nearbyHasMore states.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto

/** Geschäfte in der Nähe laden, sobald der erste Tab aktiv ist, die Geschäftsebene angezeigt wird und ein Ort bekannt ist. */
@Suppress("ComposableNaming")
@Composable
internal fun loadNearbyIfNeeded(
    activity: SpendingActivity,
    entryTab: MutableIntState,
    level: MutableState<SpendingActivity.Level>,
    myLocation: MutableState<Location?>,
    nearbyLoading: MutableState<Boolean>,
    nearbyShops: MutableState<List<ShopDto>>,
    nearbyHasMore: MutableState<Boolean>,
) {
    // Keyed on the three values tested below, so a new location fix while on tab 0 and the Shops
    // level runs the effect and loads again.
    LaunchedEffect(entryTab.intValue, level.value, myLocation.value) {
        if (entryTab.intValue == 0 && level.value is SpendingActivity.Level.Shops && myLocation.value != null) {
            SpendingActivity.loadNearby(activity, myLocation, nearbyLoading, nearbyShops, nearbyHasMore, true)
        }
    }
}
