package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only text is required; both source fields default to null when omitted.
 */
data class ShoppingAddRequest(
    // text — item name
    @b_2("text") val text: String,
    // source_name — store name (optional)
    @b_2("source_name") val sourceName: String? = null,
    // source_merchant_id — optional ID of the source merchant
    @b_2("source_merchant_id") val sourceMerchantId: Int? = null,
)
