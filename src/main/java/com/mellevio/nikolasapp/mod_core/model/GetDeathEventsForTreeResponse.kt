/*
 * Holds a Gson-decoded reply: a success flag, an optional list of death events, a count and an
 * error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class GetDeathEventsForTreeResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("death_events") val death_events: List<DeathEventDto>? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
