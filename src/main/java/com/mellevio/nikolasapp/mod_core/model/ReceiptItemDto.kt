package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Every field has a default, so an item built without arguments has zero amounts, an empty name
 * and null labels.
 */
data class ReceiptItemDto(
    @b_2("id") val id: Int = 0,
    @b_2("line_no") val lineNo: Int = 0,
    @b_2("name") val name: String = "",
    @b_2("category") val category: String? = null,
    @b_2("unit_price") val unitPrice: Double = 0.0,
    @b_2("qty") val qty: Double = 0.0,
    @b_2("line_total") val lineTotal: Double = 0.0,
    @b_2("tax_label") val taxLabel: String? = null,
)
