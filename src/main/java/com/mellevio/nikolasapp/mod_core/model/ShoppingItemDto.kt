package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Single shopping list item */
data class ShoppingItemDto(
    // id — item ID
    @b_2("id") val id: Int = 0,
    // text — the item name
    @b_2("text") val text: String = "",
    // source_name — store name for this item (may be null)
    @b_2("source_name") val sourceName: String? = null,
    // source_merchant_id — merchant ID of the source shop (may be null)
    @b_2("source_merchant_id") val sourceMerchantId: Int? = null,
    // merchant_display_name — the display name of the merchant (may be null)
    @b_2("merchant_display_name") val merchantDisplayName: String? = null,
    // checked_at — timestamp when item was checked off; null if still open
    @b_2("checked_at") val checkedAt: String? = null,
    // created_at — timestamp when item was added to the list
    @b_2("created_at") val createdAt: String = "",
    // buy_count — number of times this item has been bought
    @b_2("buy_count") val buyCount: Int = 0,
)
