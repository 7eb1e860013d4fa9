/*
 * Holds a reply giving a super-admin flag and a list of feature strings.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so missing keys give false and an empty list rather than nulls.
 */
data class FeaturesResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("is_super_admin") val isSuperAdmin: Boolean = false,
    @SerializedName("features") val features: List<String> = emptyList(),
    @SerializedName("error_code") val errorCode: String? = null
)
