/*
 * Reply to a transfer claim; Gson maps its snake_case JSON keys onto camelCase properties.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so the class can be built with no arguments as a failed result.
 */
data class PremiumClaimTransferResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("role") val role: String? = null,
    @SerializedName("order_ref") val orderRef: String? = null,
    @SerializedName("app_name") val appName: String? = null,
    @SerializedName("apk_url") val apkUrl: String? = null,
    @SerializedName("apk_version_code") val apkVersionCode: Int? = null,
    @SerializedName("adopt_token") val adoptToken: String? = null,
    @SerializedName("error_code") val errorCode: String? = null
)
