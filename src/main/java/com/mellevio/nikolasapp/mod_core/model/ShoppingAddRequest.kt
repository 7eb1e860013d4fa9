package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only text is required; both source fields default to null when omitted.
 */
data class ShoppingAddRequest(
    // text — item name
    @SerializedName("text") val text: String,
    // source_name — store name (optional)
    @SerializedName("source_name") val sourceName: String? = null,
    // source_merchant_id — optional ID of the source merchant
    @SerializedName("source_merchant_id") val sourceMerchantId: Int? = null,
)
