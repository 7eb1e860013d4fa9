/*
 * Holds one rate period read by Gson: a percentage rate, a start string and an optional end
 * string.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class RatePeriodDto(
    @SerializedName("id")          val id: Int = 0,
    @SerializedName("rate_pct")    val ratePct: Double = 0.0,
    @SerializedName("valid_from")  val validFrom: String = "",
    @SerializedName("valid_until") val validUntil: String? = null
)
