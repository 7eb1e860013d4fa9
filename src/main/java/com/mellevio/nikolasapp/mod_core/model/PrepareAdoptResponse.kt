package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Antwort der Adoptions-Vorbereitung mit Rolle, Adopt-Token und APK-URL. */
data class PrepareAdoptResponse(
    @SerializedName("success")    val success: Boolean      = false,
    @SerializedName("order_ref")  val orderRef: String?     = null,
    @SerializedName("app_name")   val appName: String?      = null,
    @SerializedName("apk_url")    val apkUrl: String?       = null,
    @SerializedName("version_code") val versionCode: Int?  = null,
    @SerializedName("ready")      val ready: Boolean        = false,
    @SerializedName("role")       val role: String?         = null,
    @SerializedName("adopt_token") val adoptToken: String?  = null,
    @SerializedName("error_code") val errorCode: String?    = null,
)
