/*
 * Holds the parsed reply to a create-life-event request: a success flag, plus an optional new
 * event id or error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreateLifeEventResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("life_event_id")
    val life_event_id: Int? = null,
    @SerializedName("error_code")
    val error_code: String? = null
)
