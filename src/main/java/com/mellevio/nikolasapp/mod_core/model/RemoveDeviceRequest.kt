package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * ملخص: طلب حذف جهاز من حساب بريد إلكتروني.
 */
data class RemoveDeviceRequest(
    @b_2("email_account_id") val email_account_id: Int,
    @b_2("device_id") val device_id: String
)
