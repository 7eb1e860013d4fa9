package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Single shopping list item */
data class ShoppingItemDto(
    // id — item ID
    @SerializedName("id") val id: Int = 0,
    // text — the item name
    @SerializedName("text") val text: String = "",
    // source_name — store name for this item (may be null)
    @SerializedName("source_name") val sourceName: String? = null,
    // source_merchant_id — merchant ID of the source shop (may be null)
    @SerializedName("source_merchant_id") val sourceMerchantId: Int? = null,
    // merchant_display_name — the display name of the merchant (may be null)
    @SerializedName("merchant_display_name") val merchantDisplayName: String? = null,
    // checked_at — timestamp when item was checked off; null if still open
    @SerializedName("checked_at") val checkedAt: String? = null,
    // created_at — timestamp when item was added to the list
    @SerializedName("created_at") val createdAt: String = "",
    // buy_count — number of times this item has been bought
    @SerializedName("buy_count") val buyCount: Int = 0,
)
