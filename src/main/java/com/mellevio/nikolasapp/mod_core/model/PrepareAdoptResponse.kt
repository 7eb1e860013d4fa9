package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Antwort der Adoptions-Vorbereitung mit Rolle, Adopt-Token und APK-URL. */
data class PrepareAdoptResponse(
    @b_2("success")    val success: Boolean      = false,
    @b_2("order_ref")  val orderRef: String?     = null,
    @b_2("app_name")   val appName: String?      = null,
    @b_2("apk_url")    val apkUrl: String?       = null,
    @b_2("version_code") val versionCode: Int?  = null,
    @b_2("ready")      val ready: Boolean        = false,
    @b_2("role")       val role: String?         = null,
    @b_2("adopt_token") val adoptToken: String?  = null,
    @b_2("error_code") val errorCode: String?    = null,
)
