/*
 * Gson model for one access record granting the current user a tree owned by someone else,
 * including the tree's root person.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class SharedWithMeItem(
    @SerializedName("access_id") val access_id: Int,
    @SerializedName("tree_id") val tree_id: Int,
    @SerializedName("tree_name") val tree_name: String?,
    @SerializedName("root_person_id") val root_person_id: Int,
    @SerializedName("tree_language") val tree_language: String?,
    @SerializedName("language_override") val language_override: String?,
    @SerializedName("effective_language") val effective_language: String?,
    @SerializedName("shared_at") val shared_at: String,
    @SerializedName("owner_name") val owner_name: String?,
    @SerializedName("owner_id") val owner_id: Int
)
