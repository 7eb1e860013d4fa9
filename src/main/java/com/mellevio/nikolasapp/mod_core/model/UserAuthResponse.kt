/*
 * Holds a Gson-parsed auth reply: a success flag, a user id, and optional message and error texts.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class UserAuthResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("userId") val userId: Int,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error") val error: String? = null
)
