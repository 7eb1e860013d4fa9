/*
 * Describes one life event of a person, mapped by Gson from snake_case JSON keys, with an optional
 * relationship link, place details and a date range.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * The date is held as a value, a precision and a modifier, plus an optional range end with its own
 * precision; when the class is built in Kotlin without these arguments, both precisions fall back
 * to "day", the modifier to "NONE", sort_order to 0 and the timestamps to empty strings.
 */
data class PersonLifeEventDto(
    @SerializedName("id") val id: Int,
    @SerializedName("person_id") val person_id: Int,
    @SerializedName("creator_id") val creator_id: Int,
    @SerializedName("relationship_id") val relationship_id: Int? = null,
    @SerializedName("event_type") val event_type: String,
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
    @SerializedName("sort_order") val sort_order: Int = 0,
    @SerializedName("created_at") val created_at: String = "",
    @SerializedName("updated_at") val updated_at: String = ""
)
