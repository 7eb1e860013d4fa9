package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Family tree info with ownership, sharing and count fields
 */
data class FamilyTreeInfoExtended(
    @SerializedName("tree_id")
    val tree_id: Int,

    @SerializedName("tree_name")
    val tree_name: String?,

    @SerializedName("user_id")
    val user_id: Int,

    @SerializedName("root_person_id")
    val root_person_id: Int,

    @SerializedName("language_tag")
    val language_tag: String? = null,

    @SerializedName("created_at")
    val created_at: String?,

    @SerializedName("updated_at")
    val updated_at: String?,

    @SerializedName("user_name")
    val user_name: String? = null,

    @SerializedName("can_edit")
    val can_edit: Boolean = true,

    @SerializedName("is_shared")
    val is_shared: Boolean = false,

    @SerializedName("share_count")
    val share_count: Int = 0,

    @SerializedName("link_count")
    val link_count: Int = 0,

    @SerializedName("access_id")
    val access_id: Int? = null,

    @SerializedName("shared_at")
    val shared_at: String? = null,

    @SerializedName("effective_language")
    val effective_language: String? = null,

    @SerializedName("shared_by_name")
    val shared_by_name: String? = null,

    @SerializedName("person_count")
    val person_count: Int = 0,

    @SerializedName("relationship_count")
    val relationship_count: Int = 0,

    @SerializedName("life_events_count")
    val life_events_count: Int = 0,

    @SerializedName("has_history")
    val has_history: Boolean = false
)
