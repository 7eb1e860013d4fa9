/*
 * Gson model of one share invitation, where only the token is required and the note and both
 * timestamps are optional raw strings.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ShareInvitationDto(
    @SerializedName("token")       val token: String,
    @SerializedName("note")        val note: String? = null,
    @SerializedName("created_at")  val created_at: String? = null,
    @SerializedName("expires_at")  val expires_at: String? = null
)
