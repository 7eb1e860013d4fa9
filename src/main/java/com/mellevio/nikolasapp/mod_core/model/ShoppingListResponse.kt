/*
 * Holds a shopping-list reply parsed by Gson; missing JSON keys keep the defaults, so no items key
 * means an empty list.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShoppingListResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("items")
    val items: List<ShoppingItemDto> = emptyList(),
    @SerializedName("error_code")
    val errorCode: String? = null
)
