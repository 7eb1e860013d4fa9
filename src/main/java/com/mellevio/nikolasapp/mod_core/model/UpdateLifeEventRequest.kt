package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Request para actualizar un evento.
 */
data class UpdateLifeEventRequest(
    @SerializedName("action") val action: String = "update_life_event",
    @SerializedName("id") val id: Int,
    @SerializedName("relationship_id") val relationship_id: Int? = null,
    @SerializedName("event_type") val event_type: String = "NOTE",
    @SerializedName("title") val title: String? = null,
    @SerializedName("event_date") val event_date: String? = null,
    @SerializedName("event_date_precision") val event_date_precision: String = "day",
    // Modifiers temporales y date_range.
    @SerializedName("event_date_modifier") val event_date_modifier: String = "NONE",
    @SerializedName("event_date_range_end") val event_date_range_end: String? = null,
    @SerializedName("event_date_range_end_precision") val event_date_range_end_precision: String = "day",
    @SerializedName("place") val place: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("sort_order") val sort_order: Int = 0
)
