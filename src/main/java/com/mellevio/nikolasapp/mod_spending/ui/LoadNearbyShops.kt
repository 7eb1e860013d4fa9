/*
 * Loads shops near the current location by forwarding the location, loading flag, shop list and
 * has-more flag to the host's loadNearby, with false as the last flag.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto

internal suspend fun loadNearbyShops(
    activity: SpendingActivity,
    myLocation: MutableState<Location?>,
    nearbyLoading: MutableState<Boolean>,
    nearbyShops: MutableState<List<ShopDto>>,
    nearbyHasMore: MutableState<Boolean>,
) = SpendingActivity.SpendingHost.loadNearby(activity, myLocation, nearbyLoading, nearbyShops, nearbyHasMore, false)
