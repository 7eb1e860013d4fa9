package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only parserId and the two order fields are non-null, so every relationship carries its own id
 * and a position for both people. Person ids, names and confession or nationality values may be
 * absent. Confession and nationality each pair an enum string with a free-text detail.
 */
data class ImportRelationship(
    @b_2("parser_id") val parserId: Int,
    @b_2("person1_parser_id") val person1ParserId: Int?,
    @b_2("person2_parser_id") val person2ParserId: Int?,
    @b_2("person1_first_name") val person1FirstName: String?,
    @b_2("person1_last_name") val person1LastName: String?,
    @b_2("person1_nickname") val person1Nickname: String?,
    @b_2("person1_confession_enum") val person1ConfessionEnum: String?,
    @b_2("person1_confession_detail") val person1ConfessionDetail: String?,
    @b_2("person1_nationality_enum") val person1NationalityEnum: String?,
    @b_2("person1_nationality_detail") val person1NationalityDetail: String?,
    @b_2("person1_order") val person1Order: Int,
    @b_2("person2_first_name") val person2FirstName: String?,
    @b_2("person2_last_name") val person2LastName: String?,
    @b_2("person2_nickname") val person2Nickname: String?,
    @b_2("person2_confession_enum") val person2ConfessionEnum: String?,
    @b_2("person2_confession_detail") val person2ConfessionDetail: String?,
    @b_2("person2_nationality_enum") val person2NationalityEnum: String?,
    @b_2("person2_nationality_detail") val person2NationalityDetail: String?,
    @b_2("person2_order") val person2Order: Int
)
