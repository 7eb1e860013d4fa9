package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response from admin check endpoint
 */
data class AdminCheckResponse(
    @SerializedName("user_id")
    val user_id: Int? = null,

    @SerializedName("is_admin")
    val is_admin: Boolean = false,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("error")
    val error: String? = null
)
