/*
 * Gson model of a welcome message with its id, owning user_id, text and last_modified_by user id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class WelcomeMessage(
    @SerializedName("id") val id: Int,
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("message") val message: String,
    @SerializedName("last_modified_by") val last_modified_by: Int
)
