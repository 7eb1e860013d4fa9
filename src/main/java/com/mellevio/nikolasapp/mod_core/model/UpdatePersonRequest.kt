/*
 * Holds one person's editable fields as a Gson-mapped data class whose JSON keys match the
 * snake_case property names. Each annotation uses the field target so that it lands on the backing
 * field Gson reads, not on the constructor parameter, where Gson would not see it. Required and
 * optional values are set only through the constructor.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only when Kotlin code calls the constructor, for example precision "day",
 * modifier "NONE", both parent relationship types "BIOLOGICAL", sibling_order 0 and
 * is_multiple_birth false. Nullable parameters without a default, such as birth_nickname or
 * creator_id, must still be passed explicitly, even as null. Gson may build an instance without
 * calling this constructor, and then these defaults are not applied.
 */
data class UpdatePersonRequest(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("birth_first_name")
    val birth_first_name: String,
    @field:SerializedName("birth_last_name")
    val birth_last_name: String? = null,
    @field:SerializedName("birth_nickname")
    val birth_nickname: String?,
    @field:SerializedName("birth_date")
    val birth_date: String?,
    @field:SerializedName("birth_date_precision")
    val birth_date_precision: String? = "day",
    @field:SerializedName("birth_date_modifier")
    val birth_date_modifier: String? = "NONE",
    @field:SerializedName("birth_date_range_end")
    val birth_date_range_end: String? = null,
    @field:SerializedName("birth_date_range_end_precision")
    val birth_date_range_end_precision: String? = "day",
    @field:SerializedName("birth_place")
    val birth_place: String?,
    @field:SerializedName("birth_country")
    val birth_country: String?,
    @field:SerializedName("sibling_order")
    val sibling_order: Int = 0,
    @field:SerializedName("confession_enum")
    val confession_enum: String?,
    @field:SerializedName("confession_detail")
    val confession_detail: String?,
    @field:SerializedName("nationality_enum")
    val nationality_enum: String?,
    @field:SerializedName("nationality_detail")
    val nationality_detail: String?,
    @field:SerializedName("mother_tongue_enum")
    val mother_tongue_enum: String?,
    @field:SerializedName("mother_tongue_detail")
    val mother_tongue_detail: String?,
    @field:SerializedName("gender")
    val gender: String,
    @field:SerializedName("is_multiple_birth")
    val is_multiple_birth: Boolean = false,
    @field:SerializedName("avatar_url")
    val avatar_url: String? = null,
    @field:SerializedName("avatar_mime_type")
    val avatar_mime_type: String? = null,
    @field:SerializedName("avatar_title")
    val avatar_title: String? = null,
    @field:SerializedName("relationship_id")
    val relationship_id: Int?,
    @field:SerializedName("mother_rel_type")
    val mother_rel_type: String? = "BIOLOGICAL",
    @field:SerializedName("father_rel_type")
    val father_rel_type: String? = "BIOLOGICAL",
    @field:SerializedName("creator_id")
    val creator_id: Int?,
    @field:SerializedName("gedcom_version")
    val gedcom_version: String? = null
)
