/*
 * Holds one shop record decoded by Gson from JSON, with each snake_case key bound to a camelCase
 * property through SerializedName; ShopListResponse carries a list of these in its shops field.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor Gson can use,
 * and a key absent from the JSON keeps its default: zero for numbers, empty text, false for flags,
 * RSD for currency and null for optional fields such as coordinates, distance and the next_
 * values.
 */
data class ShopDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("pib") val pib: String = "",
    @SerializedName("display_name") val displayName: String = "",
    @SerializedName("alias") val alias: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("legal_name") val legalName: String = "",
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("map_icon") val mapIcon: String? = null,
    @SerializedName("status") val status: String = "",
    @SerializedName("address") val address: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("discount_pct") val discountPct: Double = 0.0,
    @SerializedName("balance") val balance: Double = 0.0,
    @SerializedName("min_redeem_amount") val minRedeemAmount: Double = 0.0,
    @SerializedName("turnover") val turnover: Double = 0.0,
    @SerializedName("currency") val currency: String = "RSD",
    @SerializedName("redeemed") val redeemed: Double = 0.0,
    @SerializedName("receipt_count") val receiptCount: Int = 0,
    @SerializedName("last_purchase") val lastPurchase: String? = null,
    @SerializedName("gives_discount") val givesDiscount: Boolean = false,
    @SerializedName("distance_m") val distanceM: Int? = null,
    @SerializedName("shopping_marked") val shoppingMarked: Boolean = false,
    @SerializedName("action_until") val actionUntil: String? = null,
    @SerializedName("next_pct") val nextPct: Double? = null,
    @SerializedName("next_from") val nextFrom: String? = null,
    @SerializedName("next_until") val nextUntil: String? = null
)
