package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Anfrage für ein Premium-Upgrade. */
data class PremiumUpgradeRequest(
    @b_2("id") val id: Int
)
