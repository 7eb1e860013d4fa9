package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * DTO pro balíček uživatele.
 */
data class UserPackageDto(
    @SerializedName("id") val id: Int,
    @SerializedName("package_type") val packageType: String,
    @SerializedName("purchased_at") val purchasedAt: String,
    @SerializedName("valid_from") val validFrom: String,
    @SerializedName("valid_until") val validUntil: String?,
    @SerializedName("purchase_source") val purchaseSource: String,
    @SerializedName("status") val status: String
)
