package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/** The permission was refused: tell the user the position was not stored. */
internal suspend fun SpendingActivity.onLocationPermissionDenied() =
    AppMessage.show(this, getString(R.string.spending_position_denied))
