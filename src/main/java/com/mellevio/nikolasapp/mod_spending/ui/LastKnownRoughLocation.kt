package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import com.mellevio.nikolasapp.mod_core.util.location.DeviceLocation

/**
 * Letzter bekannter grober Geräte-Standort.
 */
internal fun lastKnownRoughLocation(activity: SpendingActivity): Location? = DeviceLocation.lastKnownRough(activity)
