/*
 * Gson reads this app version result from keys such as version_code and apk_url; versionCode stays
 * null and ready stays false when its key is absent.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class AppVersionResponse(
    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("app_name")
    val appName: String? = null,

    @SerializedName("version_code")
    val versionCode: Int? = null,

    @SerializedName("apk_url")
    val apkUrl: String? = null,

    @SerializedName("ready")
    val ready: Boolean = false
)
