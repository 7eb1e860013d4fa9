package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * One rate period; validUntil is the only nullable field, the rest default to zero or empty.
 */
data class RatePeriodDto(
    @b_2("id")          val id: Int = 0,
    @b_2("rate_pct")    val ratePct: Double = 0.0,
    @b_2("valid_from")  val validFrom: String = "",
    @b_2("valid_until") val validUntil: String? = null
)
