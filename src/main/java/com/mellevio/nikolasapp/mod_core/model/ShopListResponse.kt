/*
 * Holds a Gson-decoded shop list reply; a missing shops key leaves an empty list rather than null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShopListResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("shops") val shops: List<ShopDto> = emptyList(),
    @SerializedName("error_code") val errorCode: String? = null
)
