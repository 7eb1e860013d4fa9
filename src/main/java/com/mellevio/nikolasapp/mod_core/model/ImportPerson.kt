/*
 * Holds one person record deserialized from JSON with Gson, with each annotated property bound to
 * a snake_case key. As a data class it gets value equality, hashing and copy() across every field.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ImportPerson(
    @SerializedName("parser_id")                  val parserId: Int,
    @SerializedName("uniq_id")                    val uniqId: String?,
    @SerializedName("birth_first_name")           val birthFirstName: String?,
    @SerializedName("birth_last_name")            val birthLastName: String?,
    @SerializedName("birth_nickname")             val birthNickname: String?,
    @SerializedName("birth_date")                 val birthDate: String?,
    @SerializedName("birth_date_precision")       val birthDatePrecision: String,
    @SerializedName("birth_date_modifier")        val birthDateModifier: String,
    @SerializedName("birth_date_range_end")       val birthDateRangeEnd: String?,
    @SerializedName("birth_date_range_end_precision") val birthDateRangeEndPrecision: String,
    @SerializedName("birth_place")                val birthPlace: String?,
    @SerializedName("birth_country")              val birthCountry: String?,
    @SerializedName("sibling_order")              val siblingOrder: Int,
    @SerializedName("is_multiple_birth")          val isMultipleBirth: Boolean,
    @SerializedName("confession_enum")            val confessionEnum: String,
    @SerializedName("confession_detail")          val confessionDetail: String?,
    @SerializedName("nationality_enum")           val nationalityEnum: String,
    @SerializedName("nationality_detail")         val nationalityDetail: String?,
    @SerializedName("mother_tongue_enum")         val motherTongueEnum: String,
    @SerializedName("mother_tongue_detail")       val motherTongueDetail: String?,
    val gender: String,
    @SerializedName("avatar_url")                 val avatarUrl: String?,
    @SerializedName("avatar_mime_type")           val avatarMimeType: String?,
    @SerializedName("avatar_title")               val avatarTitle: String?,
    @SerializedName("gedcom_version")             val gedcomVersion: String?,
    @SerializedName("parents_rship_parser_id")    val parentsRshipParserId: Int?,
)
