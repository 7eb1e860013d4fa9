package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Request za creating life eventa. 
 */
data class CreateLifeEventRequest(
    @SerializedName("action") val action: String = "create_life_event",
    @SerializedName("person_id") val person_id: Int,
    @SerializedName("creator_id") val creator_id: Int,
    @SerializedName("relationship_id") val relationship_id: Int? = null,
    @SerializedName("event_type") val event_type: String = "NOTE",
    @SerializedName("title") val title: String? = null,
    @SerializedName("event_date") val event_date: String? = null,
    @SerializedName("event_date_precision") val event_date_precision: String = "day",
    @SerializedName("event_date_modifier") val event_date_modifier: String = "NONE",
    @SerializedName("event_date_range_end") val event_date_range_end: String? = null,
    @SerializedName("event_date_range_end_precision") val event_date_range_end_precision: String = "day",
    @SerializedName("place") val place: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("sort_order") val sort_order: Int = 0
)
