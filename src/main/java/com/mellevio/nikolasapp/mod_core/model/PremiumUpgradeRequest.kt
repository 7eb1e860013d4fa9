package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Anfrage für ein Premium-Upgrade. */
data class PremiumUpgradeRequest(
    @SerializedName("id") val id: Int
)
