package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * success defaults to false; status, receipt and pfrNumber may each be null.
 */
data class ReceiptScanResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("status") val status: String? = null,
    @b_2("receipt") val receipt: ReceiptDto? = null,
    @b_2("pfr_number") val pfrNumber: String? = null,
    @b_2("dormant") val dormant: Boolean = false,
    @b_2("mine") val mine: Boolean = false,
    @b_2("error_code") val errorCode: String? = null,
)
