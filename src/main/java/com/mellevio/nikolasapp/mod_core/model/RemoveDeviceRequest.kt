package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * ملخص: طلب حذف جهاز من حساب بريد إلكتروني.
 */
data class RemoveDeviceRequest(
    @SerializedName("email_account_id") val email_account_id: Int,
    @SerializedName("device_id") val device_id: String
)
