package com.mellevio.nikolasapp.mod_core.model

import la.b

/**
 * Only id, birth_first_name and gender are non-null. Nullable fields without a default, such as
 * birth_date or creator_id, must still be passed, even as null. Defaults apply only when an
 * argument is omitted, so passing null for birth_date_precision gives null, not "day". Each key in
 * b(...) matches its property name, and renaming a property leaves its key as it is.
 */
data class UpdatePersonRequest(
    @field:b("id")
    val id: Int,
    @field:b("birth_first_name")
    val birth_first_name: String,
    @field:b("birth_last_name")
    val birth_last_name: String? = null,
    @field:b("birth_nickname")
    val birth_nickname: String?,
    @field:b("birth_date")
    val birth_date: String?,
    @field:b("birth_date_precision")
    val birth_date_precision: String? = "day",
    @field:b("birth_date_modifier")
    val birth_date_modifier: String? = "NONE",
    @field:b("birth_date_range_end")
    val birth_date_range_end: String? = null,
    @field:b("birth_date_range_end_precision")
    val birth_date_range_end_precision: String? = "day",
    @field:b("birth_place")
    val birth_place: String?,
    @field:b("birth_country")
    val birth_country: String?,
    @field:b("sibling_order")
    val sibling_order: Int = 0,
    @field:b("confession_enum")
    val confession_enum: String?,
    @field:b("confession_detail")
    val confession_detail: String?,
    @field:b("nationality_enum")
    val nationality_enum: String?,
    @field:b("nationality_detail")
    val nationality_detail: String?,
    @field:b("mother_tongue_enum")
    val mother_tongue_enum: String?,
    @field:b("mother_tongue_detail")
    val mother_tongue_detail: String?,
    @field:b("gender")
    val gender: String,
    @field:b("is_multiple_birth")
    val is_multiple_birth: Boolean = false,
    @field:b("avatar_url")
    val avatar_url: String? = null,
    @field:b("avatar_mime_type")
    val avatar_mime_type: String? = null,
    @field:b("avatar_title")
    val avatar_title: String? = null,
    @field:b("relationship_id")
    val relationship_id: Int?,
    @field:b("mother_rel_type")
    val mother_rel_type: String? = "BIOLOGICAL",
    @field:b("father_rel_type")
    val father_rel_type: String? = "BIOLOGICAL",
    @field:b("creator_id")
    val creator_id: Int?,
    @field:b("gedcom_version")
    val gedcom_version: String? = null
)
