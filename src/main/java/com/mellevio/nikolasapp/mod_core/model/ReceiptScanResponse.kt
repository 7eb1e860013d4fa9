/*
 * Carries the result of a scan call: success flag, status text, optional receipt and error code,
 * plus the pfr_number, dormant and mine values.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Both booleans stay false when their keys are absent.
 */
data class ReceiptScanResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("receipt") val receipt: ReceiptDto? = null,
    @SerializedName("pfr_number") val pfrNumber: String? = null,
    @SerializedName("dormant") val dormant: Boolean = false,
    @SerializedName("mine") val mine: Boolean = false,
    @SerializedName("error_code") val errorCode: String? = null,
)
