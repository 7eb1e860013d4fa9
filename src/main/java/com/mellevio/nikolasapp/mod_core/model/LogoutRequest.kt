/*
 * Logout request body whose device_id may be omitted, defaulting to null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("device_id") val device_id: String? = null,
)
