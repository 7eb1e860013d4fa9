package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Response to a shop update — confirms alias, display name and coordinates */
data class ShopUpdateResponse(
    @b_2("success") val success: Boolean = false,
    // display_name — the merchant's display name
    @b_2("display_name") val displayName: String = "",
    // alias — alias string of the merchant
    @b_2("alias") val alias: String? = null,
    // lat / lon — current coordinates; may be null
    @b_2("lat") val lat: Double? = null,
    @b_2("lon") val lon: Double? = null,
    // error_code — optional error code from server
    @b_2("error_code") val errorCode: String? = null,
)
