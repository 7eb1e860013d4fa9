package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * ملخص: استجابة تسجيل الجهاز مع معرف الجهاز وحالة البريميوم/الأدمن.
 */
data class RegisterDeviceResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("device_id") val device_id: String? = null,
    @SerializedName("is_premium") val is_premium: Boolean = false,
    @SerializedName("is_admin") val is_admin: Boolean = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("error") val error: String? = null
)
