/*
 * Carries a success flag, a list of rate periods and an error code; the list defaults to empty.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class RatePeriodsResponse(
    @SerializedName("success")    val success: Boolean = false,
    @SerializedName("periods")    val periods: List<RatePeriodDto> = emptyList(),
    @SerializedName("error_code") val errorCode: String? = null
)
