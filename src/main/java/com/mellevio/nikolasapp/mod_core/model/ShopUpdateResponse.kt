package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Response to a shop update — confirms alias, display name and coordinates */
data class ShopUpdateResponse(
    @SerializedName("success") val success: Boolean = false,
    // display_name — the merchant's display name
    @SerializedName("display_name") val displayName: String = "",
    // alias — alias string of the merchant
    @SerializedName("alias") val alias: String? = null,
    // lat / lon — current coordinates; may be null
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    // error_code — optional error code from server
    @SerializedName("error_code") val errorCode: String? = null,
)
