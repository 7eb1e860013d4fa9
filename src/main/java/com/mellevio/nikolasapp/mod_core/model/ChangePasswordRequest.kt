/*
 * Password-change request body, and Gson writes each field under the snake_case key in its
 * annotation.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("current_password") val current_password: String,
    @SerializedName("new_password") val new_password: String
)
