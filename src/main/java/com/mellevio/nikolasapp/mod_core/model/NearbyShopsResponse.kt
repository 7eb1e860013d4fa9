/*
 * Paged reply of shop entries that echoes radius, limit and offset; every field has a default, so
 * absent keys read as false, zero, empty or null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class NearbyShopsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("shops") val shops: List<ShopDto> = emptyList(),
    @SerializedName("radius") val radius: Int = 0,
    @SerializedName("limit") val limit: Int = 0,
    @SerializedName("offset") val offset: Int = 0,
    @SerializedName("error_code") val errorCode: String? = null
)
