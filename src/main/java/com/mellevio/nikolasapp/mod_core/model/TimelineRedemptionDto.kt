/*
 * Holds one timeline redemption: amount, timestamp text and the receiptId linking it to a receipt.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class TimelineRedemptionDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("receipt_id") val receiptId: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("redeemed_at") val redeemedAt: String = ""
)
