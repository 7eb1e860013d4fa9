/*
 * Request body pairing a merchant id with an amount, both required.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class RedeemRequest(
    @SerializedName("merchant_id") val merchantId: Int,
    @SerializedName("amount") val amount: Double,
)
