package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Defaults make an unset instance read as failed with no items.
 */
data class ShoppingListResponse(
    @b_2("success")
    val success: Boolean = false,
    @b_2("items")
    val items: List<ShoppingItemDto> = emptyList(),
    @b_2("error_code")
    val errorCode: String? = null
)
