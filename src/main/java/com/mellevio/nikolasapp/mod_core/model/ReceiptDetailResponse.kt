/*
 * Models the reply to a single-receipt request: a success flag, the receipt itself, and an error
 * code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a missing key yields success false and a null receipt.
 */
data class ReceiptDetailResponse(
    @SerializedName("success")          val success: Boolean = false,
    @SerializedName("receipt")          val receipt: ReceiptDto? = null,
    @SerializedName("error_code")       val errorCode: String? = null,
)
