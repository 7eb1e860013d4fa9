/*
 * Slimmer welcome message read from camelCase "userId", unlike the snake_case "user_id" in
 * WelcomeMessage.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class WelcomeMessageData(
    @SerializedName("id") val id: Int,
    @SerializedName("userId") val userId: Int,
    @SerializedName("message") val message: String
)
