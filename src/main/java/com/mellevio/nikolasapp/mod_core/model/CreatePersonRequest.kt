package com.mellevio.nikolasapp.mod_core.model

import json.JsonKey

/**
 * Only birth_first_name and gender must be non-null. Nullable fields without defaults, such as
 * birth_nickname, relationship_id and creator_id, still have to be passed, even as null. When a
 * caller omits them, the precision fields default to "day", the modifier to "NONE", and both
 * parent relation types to "BIOLOGICAL". Each JSON key matches its property name.
 */
data class CreatePersonRequest(
    @JsonKey("birth_first_name") val birth_first_name: String,
    @JsonKey("birth_last_name") val birth_last_name: String? = null,
    @JsonKey("birth_nickname") val birth_nickname: String?,
    @JsonKey("birth_date") val birth_date: String?,
    @JsonKey("birth_date_precision") val birth_date_precision: String? = "day",
    @JsonKey("birth_date_modifier") val birth_date_modifier: String? = "NONE",
    @JsonKey("birth_date_range_end") val birth_date_range_end: String? = null,
    @JsonKey("birth_date_range_end_precision") val birth_date_range_end_precision: String? = "day",
    @JsonKey("birth_place") val birth_place: String?,
    @JsonKey("birth_country") val birth_country: String?,
    @JsonKey("sibling_order") val sibling_order: Int = 0,
    @JsonKey("confession_enum") val confession_enum: String?,
    @JsonKey("confession_detail") val confession_detail: String?,
    @JsonKey("nationality_enum") val nationality_enum: String?,
    @JsonKey("nationality_detail") val nationality_detail: String?,
    @JsonKey("mother_tongue_enum") val mother_tongue_enum: String?,
    @JsonKey("mother_tongue_detail") val mother_tongue_detail: String?,
    @JsonKey("gender") val gender: String,
    @JsonKey("is_multiple_birth") val is_multiple_birth: Boolean = false,
    @JsonKey("avatar_url") val avatar_url: String? = null,
    @JsonKey("avatar_mime_type") val avatar_mime_type: String? = null,
    @JsonKey("avatar_title") val avatar_title: String? = null,
    @JsonKey("relationship_id") val relationship_id: Int?,
    @JsonKey("mother_rel_type") val mother_rel_type: String? = "BIOLOGICAL",
    @JsonKey("father_rel_type") val father_rel_type: String? = "BIOLOGICAL",
    @JsonKey("creator_id") val creator_id: Int?,
    @JsonKey("gedcom_version") val gedcom_version: String? = null,
    @JsonKey("uniq_id") val uniq_id: String? = null
)
