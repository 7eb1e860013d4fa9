package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Zivotni dogadjaj za import
 */
data class ImportLifeEvent(
    @SerializedName("person_parser_id")
    val personParserId: Int,

    @SerializedName("relationship_parser_id")
    val relationshipParserId: Int?,

    @SerializedName("event_type")
    val eventType: String,

    val title: String?,

    @SerializedName("event_date")
    val eventDate: String?,

    @SerializedName("event_date_precision")
    val eventDatePrecision: String,

    @SerializedName("event_date_modifier")
    val eventDateModifier: String,

    @SerializedName("event_date_range_end")
    val eventDateRangeEnd: String?,

    @SerializedName("event_date_range_end_precision")
    val eventDateRangeEndPrecision: String,

    val place: String?,

    val country: String?,

    val address: String?,

    val description: String?,

    @SerializedName("sort_order")
    val sortOrder: Int
)
