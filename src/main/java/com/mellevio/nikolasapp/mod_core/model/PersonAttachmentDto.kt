/*
 * Holds one attachment record for a person as Gson maps it from JSON, with each property named
 * exactly like its snake_case key. Only id, person_id and doc_type have no default, so they must
 * be supplied when the class is built in Kotlin.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * The date fields stay plain strings with no parsing here. Precision defaults to "day" for both
 * the start date and the range end, and the modifier defaults to "NONE".
 */
data class PersonAttachmentDto(
    @SerializedName("id") val id: Int,
    @SerializedName("person_id") val person_id: Int,
    @SerializedName("life_event_id") val life_event_id: Int? = null,
    @SerializedName("relationship_id") val relationship_id: Int? = null,
    @SerializedName("doc_type") val doc_type: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("params") val params: String? = null,
    @SerializedName("mime_type") val mime_type: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("doc_date") val doc_date: String? = null,
    @SerializedName("doc_date_precision") val doc_date_precision: String = "day",
    @SerializedName("doc_date_modifier") val doc_date_modifier: String = "NONE",
    @SerializedName("doc_date_range_end") val doc_date_range_end: String? = null,
    @SerializedName("doc_date_range_end_precision") val doc_date_range_end_precision: String = "day",
    @SerializedName("sort_order") val sort_order: Int = 0,
    @SerializedName("occasion") val occasion: String? = null,
    @SerializedName("created_at") val created_at: String = "",
    @SerializedName("updated_at") val updated_at: String = ""
)
