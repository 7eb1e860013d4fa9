package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * DTO para un pedido pendiente.
 */
data class PendingOrderDto(
    @SerializedName("order_ref") val orderRef: String,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("application_id_suffix") val applicationIdSuffix: String,
    @SerializedName("permitted_only") val permittedOnly: Boolean = false,
    @SerializedName("apk_url") val apkUrl: String?,
    @SerializedName("apk_version_code") val apkVersionCode: Int?,
    @SerializedName("status") val status: String
)
