/*
 * Gson maps the JSON reply about a user's package status into this class by its @SerializedName
 * keys: premium flag, add-on count, multiplier, package list, and an error code with timestamp.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class PackageStatusResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("is_premium") val isPremium: Boolean = false,
    @SerializedName("addon_count") val addonCount: Int = 0,
    @SerializedName("multiplier") val multiplier: Int = 1,
    @SerializedName("packages") val packages: List<UserPackageDto> = emptyList(),
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("timestamp") val timestamp: String? = null
)
