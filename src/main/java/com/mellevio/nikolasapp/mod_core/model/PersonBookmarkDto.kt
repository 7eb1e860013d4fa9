package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * A bookmarked person as listed in [PersonBookmarksResponse].
 */
data class PersonBookmarkDto(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("person_id") val personId: Int = 0,
    @SerializedName("uniq_id") val uniqId: String? = null,
    @SerializedName("creator_id") val creatorId: Int = 0,
    @SerializedName("tree_id") val treeId: Int = 0,
    @SerializedName("tree_uniq_id") val treeUniqId: String? = null,
    @SerializedName("tree_name") val treeName: String = "",
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("birth_last_name") val birthLastName: String? = null,
    @SerializedName("partner_first_name") val partnerFirstName: String? = null,
    @SerializedName("partner_last_name") val partnerLastName: String? = null,
    @SerializedName("relationship_ended") val relationshipEnded: Boolean = false,
    @SerializedName("birth_date") val birthDate: String? = null,
    @SerializedName("death_date") val deathDate: String? = null,
    @SerializedName("relationship_id") val relationshipId: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
