package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Request to update a merchant's alias, coords, discount and other shop settings.
 */
data class ShopUpdateRequest(
    // merchant_id — ID of the merchant to update
    @SerializedName("merchant_id") val merchantId: Int,
    // alias — updated alias string (optional)
    @SerializedName("alias") val alias: String? = null,
    // lat — new latitude (optional)
    @SerializedName("lat") val lat: Double? = null,
    // lon — new longitude (optional)
    @SerializedName("lon") val lon: Double? = null,
    // discount_pct — new discount rate (optional)
    @SerializedName("discount_pct") val discountPct: Double? = null,
    // min_redeem_amount — new minimum redemption amount (optional)
    @SerializedName("min_redeem_amount") val minRedeemAmount: Double? = null,
    // logo — logo image (optional)
    @SerializedName("logo") val logo: String? = null,
    // map_icon — map pin icon (optional)
    @SerializedName("map_icon") val mapIcon: String? = null,
    // status — new status (optional)
    @SerializedName("status") val status: String? = null,
)
