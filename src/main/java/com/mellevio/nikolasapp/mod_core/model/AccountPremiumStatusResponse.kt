package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response with the account's premium status
 */
data class AccountPremiumStatusResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("email_account_id")
    val email_account_id: Int? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("is_premium")
    val is_premium: Boolean = false,
    @SerializedName("error_code")
    val error_code: String? = null
)
