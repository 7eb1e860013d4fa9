package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response with the account's statistics
 */
data class AccountStatisticsResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("email_account_id")
    val email_account_id: Int? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("is_premium")
    val is_premium: Boolean = false,
    @SerializedName("account_age_days")
    val account_age_days: Int = 0,
    @SerializedName("total_devices")
    val total_devices: Int = 0,
    @SerializedName("active_devices")
    val active_devices: Int = 0,
    @SerializedName("error_code")
    val error_code: String? = null
)
