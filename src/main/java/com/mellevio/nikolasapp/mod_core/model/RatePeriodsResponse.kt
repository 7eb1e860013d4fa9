package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * List of rate periods; defaults are success false and an empty list.
 */
data class RatePeriodsResponse(
    @b_2("success")    val success: Boolean = false,
    @b_2("periods")    val periods: List<RatePeriodDto> = emptyList(),
    @b_2("error_code") val errorCode: String? = null
)
