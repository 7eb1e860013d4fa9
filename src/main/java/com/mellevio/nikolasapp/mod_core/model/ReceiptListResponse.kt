package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * success defaults to false and receipts to an empty list, never null.
 */
data class ReceiptListResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("receipts") val receipts: List<ReceiptDto> = emptyList(),
    @b_2("total") val total: Int = 0,
    @b_2("pending") val pending: Int = 0,
    @b_2("limit") val limit: Int = 0,
    @b_2("offset") val offset: Int = 0,
    @b_2("error_code") val errorCode: String? = null,
)
