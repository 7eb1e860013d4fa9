/*
 * Gson serializes this into a JSON object whose only key is item_id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShoppingDeleteRequest(
    @SerializedName("item_id") val itemId: Int,
)
