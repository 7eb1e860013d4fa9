/*
 * Once location access is granted, this asks DeviceLocation for the device's current position and
 * hands it to the screen state through SpendingHost.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import com.mellevio.nikolasapp.mod_core.util.location.DeviceLocation
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost
import androidx.compose.runtime.MutableState

/** Location granted: resolve the device position and mark the lookup as tried. */
internal suspend fun SpendingActivity.onNearbyPermissionGranted(
    myLocation: MutableState<Location?>,
    locationTried: MutableState<Boolean>,
) {
    val location = DeviceLocation.current(this)
    SpendingHost.setMyLocation(myLocation, location)
    // Set only after the lookup has finished and its result is stored.
    SpendingHost.setLocationTried(locationTried, true)
}
