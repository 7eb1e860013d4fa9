/*
 * Request body where SerializedName maps the camelCase properties to snake_case JSON keys, and
 * only validUntil may be left null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class SaveRatePeriodRequest(
    @SerializedName("merchant_id")  val merchantId: Int,
    @SerializedName("rate_pct")     val ratePct: Double,
    @SerializedName("valid_from")   val validFrom: String,
    @SerializedName("valid_until")  val validUntil: String? = null      // opcional
)
