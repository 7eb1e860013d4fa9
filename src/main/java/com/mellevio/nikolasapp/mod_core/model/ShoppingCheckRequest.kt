package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Both fields are required; checked carries the target state, true or false.
 */
data class ShoppingCheckRequest(
    @b_2("item_id") val itemId: Int,
    @b_2("checked") val checked: Boolean,
)
