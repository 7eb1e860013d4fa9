/*
 * Carries the JSON body for creating a relationship between two people, written by Gson under the
 * SerializedName keys. Each side mirrors the other with an id, names, nickname, confession and
 * nationality pairs, and an order.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Both ids, first and last names and nicknames are nullable but have no defaults, so Kotlin
 * callers must pass them explicitly, even as null. creator_id is the one required non-null value.
 * The enum and detail fields default to null, and each order defaults to 0.
 */
data class CreateRelationshipRequest(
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

    @SerializedName("creator_id") val creator_id: Int
)
