/*
 * Gson serializes this into JSON with an item_id key and a boolean checked key.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShoppingCheckRequest(
    @SerializedName("item_id") val itemId: Int,
    @SerializedName("checked") val checked: Boolean,
)
