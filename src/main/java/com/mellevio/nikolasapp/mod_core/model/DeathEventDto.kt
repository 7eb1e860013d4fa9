/*
 * Holds one person's death event for Gson. event_date may be null, and Kotlin callers that omit
 * the precision get "day".
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class DeathEventDto(
    @SerializedName("person_id") val person_id: Int,
    @SerializedName("event_date") val event_date: String?,
    @SerializedName("event_date_precision") val event_date_precision: String = "day"
)
