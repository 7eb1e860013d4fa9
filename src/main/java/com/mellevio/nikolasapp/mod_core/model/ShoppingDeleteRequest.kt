package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Identifies the item to remove by itemId alone; nothing else is sent.
 */
data class ShoppingDeleteRequest(
    @b_2("item_id") val itemId: Int,
)
