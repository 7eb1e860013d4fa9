/*
 * Carries a share note for a user, serialized by Gson; token and access_id default to null, while
 * note must be passed.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class UpdateShareNoteRequest(
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("token") val token: String? = null,
    @SerializedName("access_id") val access_id: Int? = null,
    @SerializedName("note") val note: String?
)
