package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Request nutné pro úpravu existujícího vztahu.
 */
data class UpdateRelationshipRequest(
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
    @SerializedName("person1_order") val person1_order: Int? = null,

    @SerializedName("person2_first_name") val person2_first_name: String?,
    @SerializedName("person2_last_name") val person2_last_name: String?,
    @SerializedName("person2_nickname") val person2_nickname: String?,
    @SerializedName("person2_confession_enum") val person2_confession_enum: String? = null,
    @SerializedName("person2_confession_detail") val person2_confession_detail: String? = null,
    @SerializedName("person2_nationality_enum") val person2_nationality_enum: String? = null,
    @SerializedName("person2_nationality_detail") val person2_nationality_detail: String? = null,
    @SerializedName("person2_order") val person2_order: Int? = null,

    @SerializedName("creator_id") val creator_id: Int? = null
)
