/*
 * Gson-mapped logout reply carrying a success flag, a logged-out flag and an optional error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class LogoutResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("logged_out") val logged_out: Boolean = false,
    @SerializedName("error_code") val error_code: String? = null
)
