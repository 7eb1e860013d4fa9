/*
 * Gson reply to a share-token claim, holding success, error_code and message, then access, tree,
 * owner and language details; every field except success defaults to null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ClaimShareTokenResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("error_code") val error_code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("access_id") val access_id: Int? = null,
    @SerializedName("tree_id") val tree_id: Int? = null,
    @SerializedName("tree_name") val tree_name: String? = null,
    @SerializedName("root_person_id") val root_person_id: Int? = null,
    @SerializedName("owner_name") val owner_name: String? = null,
    @SerializedName("tree_language") val tree_language: String? = null,
    @SerializedName("language_override") val language_override: String? = null,
    @SerializedName("effective_language") val effective_language: String? = null
)
