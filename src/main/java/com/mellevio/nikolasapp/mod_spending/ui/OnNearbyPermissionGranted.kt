package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import com.mellevio.nikolasapp.mod_core.util.location.DeviceLocation
import z2.x0_2

/** Location granted: resolve the device position and mark the lookup as tried. */
private suspend fun SpendingActivity.onNearbyPermissionGranted(
    myLocation: x0_2<Location?>,
    locationTried: x0_2<Boolean>,
) {
    val location = DeviceLocation.current(this)
    SpendingHost.setMyLocation(myLocation, location)
    // Store the position before flagging the lookup as tried, so anything reading the flag finds
    // it already set.
    SpendingHost.setLocationTried(locationTried, true)
}
