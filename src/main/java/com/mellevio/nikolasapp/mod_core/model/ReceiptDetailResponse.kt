package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Every field has a default, so absent keys leave success false.
 */
data class ReceiptDetailResponse(
    @b_2("success")          val success: Boolean = false,
    @b_2("receipt")          val receipt: ReceiptDto? = null,
    @b_2("error_code")       val errorCode: String? = null,
)
