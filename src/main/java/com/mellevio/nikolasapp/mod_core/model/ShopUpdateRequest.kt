package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Request to update a merchant's alias, coords, discount and other shop settings.
 */
data class ShopUpdateRequest(
    // merchant_id — ID of the merchant to update
    @b_2("merchant_id") val merchantId: Int,
    // alias — updated alias string (optional)
    @b_2("alias") val alias: String? = null,
    // lat — new latitude (optional)
    @b_2("lat") val lat: Double? = null,
    // lon — new longitude (optional)
    @b_2("lon") val lon: Double? = null,
    // discount_pct — new discount rate (optional)
    @b_2("discount_pct") val discountPct: Double? = null,
    // min_redeem_amount — new minimum redemption amount (optional)
    @b_2("min_redeem_amount") val minRedeemAmount: Double? = null,
    // logo — logo image (optional)
    @b_2("logo") val logo: String? = null,
    // map_icon — map pin icon (optional)
    @b_2("map_icon") val mapIcon: String? = null,
    // status — new status (optional)
    @b_2("status") val status: String? = null,
)
