/*
 * Holds one link between two people as a record that Gson maps to and from JSON, with each key
 * renamed to snake_case through @SerializedName. Each person's name, nickname, confession and
 * nationality travel inline beside their nullable parser ids, so a relationship can be read
 * without first looking up the persons.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only parserId and the two order fields are non-null Int; when Gson fills the class reflectively,
 * a missing key for any of them leaves 0 instead of failing.
 */
data class ImportRelationship(
    @SerializedName("parser_id") val parserId: Int,
    @SerializedName("person1_parser_id") val person1ParserId: Int?,
    @SerializedName("person2_parser_id") val person2ParserId: Int?,
    @SerializedName("person1_first_name") val person1FirstName: String?,
    @SerializedName("person1_last_name") val person1LastName: String?,
    @SerializedName("person1_nickname") val person1Nickname: String?,
    @SerializedName("person1_confession_enum") val person1ConfessionEnum: String?,
    @SerializedName("person1_confession_detail") val person1ConfessionDetail: String?,
    @SerializedName("person1_nationality_enum") val person1NationalityEnum: String?,
    @SerializedName("person1_nationality_detail") val person1NationalityDetail: String?,
    @SerializedName("person1_order") val person1Order: Int,
    @SerializedName("person2_first_name") val person2FirstName: String?,
    @SerializedName("person2_last_name") val person2LastName: String?,
    @SerializedName("person2_nickname") val person2Nickname: String?,
    @SerializedName("person2_confession_enum") val person2ConfessionEnum: String?,
    @SerializedName("person2_confession_detail") val person2ConfessionDetail: String?,
    @SerializedName("person2_nationality_enum") val person2NationalityEnum: String?,
    @SerializedName("person2_nationality_detail") val person2NationalityDetail: String?,
    @SerializedName("person2_order") val person2Order: Int
)
