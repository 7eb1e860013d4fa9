/*
 * Holds the request body for creating a person record, which Gson serializes under the snake_case
 * keys named in each @SerializedName. It carries birth name, date and place data, paired
 * enum-plus-detail values for confession, nationality and mother tongue, gender, avatar metadata,
 * and the relationship types of mother and father.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only birth_first_name and gender are non-null. The nullable fields without defaults must still
 * be passed, even as null. If a caller sets only those fields, the request sends precision "day",
 * modifier "NONE", sibling_order 0, is_multiple_birth false and "BIOLOGICAL" for both parent
 * relationship types.
 */
data class CreatePersonRequest(
    @SerializedName("birth_first_name") val birth_first_name: String,
    @SerializedName("birth_last_name") val birth_last_name: String? = null,
    @SerializedName("birth_nickname") val birth_nickname: String?,
    @SerializedName("birth_date") val birth_date: String?,
    @SerializedName("birth_date_precision") val birth_date_precision: String? = "day",
    @SerializedName("birth_date_modifier") val birth_date_modifier: String? = "NONE",
    @SerializedName("birth_date_range_end") val birth_date_range_end: String? = null,
    @SerializedName("birth_date_range_end_precision") val birth_date_range_end_precision: String? = "day",
    @SerializedName("birth_place") val birth_place: String?,
    @SerializedName("birth_country") val birth_country: String?,
    @SerializedName("sibling_order") val sibling_order: Int = 0,
    @SerializedName("confession_enum") val confession_enum: String?,
    @SerializedName("confession_detail") val confession_detail: String?,
    @SerializedName("nationality_enum") val nationality_enum: String?,
    @SerializedName("nationality_detail") val nationality_detail: String?,
    @SerializedName("mother_tongue_enum") val mother_tongue_enum: String?,
    @SerializedName("mother_tongue_detail") val mother_tongue_detail: String?,
    @SerializedName("gender") val gender: String,
    @SerializedName("is_multiple_birth") val is_multiple_birth: Boolean = false,
    @SerializedName("avatar_url") val avatar_url: String? = null,
    @SerializedName("avatar_mime_type") val avatar_mime_type: String? = null,
    @SerializedName("avatar_title") val avatar_title: String? = null,
    @SerializedName("relationship_id") val relationship_id: Int?,
    @SerializedName("mother_rel_type") val mother_rel_type: String? = "BIOLOGICAL",
    @SerializedName("father_rel_type") val father_rel_type: String? = "BIOLOGICAL",
    @SerializedName("creator_id") val creator_id: Int?,
    @SerializedName("gedcom_version") val gedcom_version: String? = null,
    @SerializedName("uniq_id") val uniq_id: String? = null
)
