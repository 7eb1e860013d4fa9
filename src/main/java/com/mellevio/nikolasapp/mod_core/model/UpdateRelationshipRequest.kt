package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Request nutné pro úpravu existujícího vztahu.
 */
data class UpdateRelationshipRequest(
    @b_2("id") val id: Int,

    @b_2("person1_id") val person1_id: Int?,
    @b_2("person2_id") val person2_id: Int?,

    @b_2("person1_first_name") val person1_first_name: String?,
    @b_2("person1_last_name") val person1_last_name: String?,
    @b_2("person1_nickname") val person1_nickname: String?,
    @b_2("person1_confession_enum") val person1_confession_enum: String? = null,
    @b_2("person1_confession_detail") val person1_confession_detail: String? = null,
    @b_2("person1_nationality_enum") val person1_nationality_enum: String? = null,
    @b_2("person1_nationality_detail") val person1_nationality_detail: String? = null,
    @b_2("person1_order") val person1_order: Int? = null,

    @b_2("person2_first_name") val person2_first_name: String?,
    @b_2("person2_last_name") val person2_last_name: String?,
    @b_2("person2_nickname") val person2_nickname: String?,
    @b_2("person2_confession_enum") val person2_confession_enum: String? = null,
    @b_2("person2_confession_detail") val person2_confession_detail: String? = null,
    @b_2("person2_nationality_enum") val person2_nationality_enum: String? = null,
    @b_2("person2_nationality_detail") val person2_nationality_detail: String? = null,
    @b_2("person2_order") val person2_order: Int? = null,

    @b_2("creator_id") val creator_id: Int? = null
)
