/*
 * Parses a redeem reply with success flag, status, amount, balance and error code; the numbers
 * stay 0.0 when their keys are absent.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class RedeemResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("balance") val balance: Double = 0.0,
    @SerializedName("error_code") val errorCode: String? = null,
)
