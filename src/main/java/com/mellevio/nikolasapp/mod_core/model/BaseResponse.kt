package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * A missing "success" key reads as false, the same as failure.
 */
data class BaseResponse(
    @SerializedName("success") val success: Boolean,              // Info: Operation success
    @SerializedName("error_code") val error_code: String? = null, // Error code (if applicable)
    @SerializedName("message") val message: String? = null // Message (if applicable)
)
