/*
 * Holds one relationship record between two people, mapped to and from JSON by Gson through the
 * @SerializedName keys. Each side carries its ids, names, nickname, confession and nationality
 * (each as an enum-like string plus a detail string) and an order number. A parallel set of
 * person1_current_ and person2_current_ fields holds a second copy of those same personal
 * attributes, without any order. The record ends with the creator id and the relationship's type,
 * start and end dates, date precisions and places.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property names match the JSON keys exactly, so renaming a property leaves the wire
 * format unchanged while the annotation stays the same. The defaults belong to the Kotlin
 * constructor and take effect when a caller leaves out the argument: the type becomes "MARRIAGE",
 * both precisions become "day", the start modifier becomes "NONE" and both orders become 0. Only
 * the start date has a modifier field; the end date has none. Dates stay plain strings here, so
 * this class does no date parsing or precision checks.
 */
data class RelationshipDto(
    @SerializedName("id") val id: Int,
    @SerializedName("person1_id") val person1_id: Int?,
    @SerializedName("person2_id") val person2_id: Int?,
    
    @SerializedName("person1_first_name") val person1_first_name: String?,
    @SerializedName("person1_last_name") val person1_last_name: String?,
    @SerializedName("person1_nickname") val person1_nickname: String?,
    @SerializedName("person1_confession_enum") val person1_confession_enum: String? = null,
    @SerializedName("person1_confession_detail") val person1_confession_detail: String? = null,
    @SerializedName("person1_nationality_enum") val person1_nationality_enum: String? = null,
    @SerializedName("person1_nationality_detail") val person1_nationality_detail: String? = null,
    @SerializedName("person1_order") val person1_order: Int = 0,

    @SerializedName("person2_first_name") val person2_first_name: String?,
    @SerializedName("person2_last_name") val person2_last_name: String?,
    @SerializedName("person2_nickname") val person2_nickname: String?,
    @SerializedName("person2_confession_enum") val person2_confession_enum: String? = null,
    @SerializedName("person2_confession_detail") val person2_confession_detail: String? = null,
    @SerializedName("person2_nationality_enum") val person2_nationality_enum: String? = null,
    @SerializedName("person2_nationality_detail") val person2_nationality_detail: String? = null,
    @SerializedName("person2_order") val person2_order: Int = 0,

    @SerializedName("person1_current_first_name") val person1_current_first_name: String? = null,
    @SerializedName("person1_current_last_name") val person1_current_last_name: String? = null,
    @SerializedName("person1_current_nickname") val person1_current_nickname: String? = null,
    @SerializedName("person1_current_confession_enum") val person1_current_confession_enum: String? = null,
    @SerializedName("person1_current_confession_detail") val person1_current_confession_detail: String? = null,
    @SerializedName("person1_current_nationality_enum") val person1_current_nationality_enum: String? = null,
    @SerializedName("person1_current_nationality_detail") val person1_current_nationality_detail: String? = null,

    @SerializedName("person2_current_first_name") val person2_current_first_name: String? = null,
    @SerializedName("person2_current_last_name") val person2_current_last_name: String? = null,
    @SerializedName("person2_current_nickname") val person2_current_nickname: String? = null,
    @SerializedName("person2_current_confession_enum") val person2_current_confession_enum: String? = null,
    @SerializedName("person2_current_confession_detail") val person2_current_confession_detail: String? = null,
    @SerializedName("person2_current_nationality_enum") val person2_current_nationality_enum: String? = null,
    @SerializedName("person2_current_nationality_detail") val person2_current_nationality_detail: String? = null,

    @SerializedName("creator_id") val creator_id: Int?,
    
    @SerializedName("relationship_type") val relationship_type: String? = "MARRIAGE",
    @SerializedName("start_date") val start_date: String? = null,
    @SerializedName("start_date_precision") val start_date_precision: String? = "day",
    @SerializedName("start_date_modifier") val start_date_modifier: String? = "NONE",
    @SerializedName("start_place") val start_place: String? = null,
    @SerializedName("end_date") val end_date: String? = null,
    @SerializedName("end_date_precision") val end_date_precision: String? = "day",
    @SerializedName("end_place") val end_place: String? = null,
)
