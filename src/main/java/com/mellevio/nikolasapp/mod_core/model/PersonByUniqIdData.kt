/*
 * Carries a person record keyed by its uniq_id, with Gson mapping each snake_case JSON key onto
 * the property of the same name.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, uniq_id and birth_first_name are non-null; the creator and tree fields default to null.
 */
data class PersonByUniqIdData(
    @SerializedName("id") val id: Int,
    @SerializedName("uniq_id") val uniq_id: String,
    @SerializedName("birth_first_name") val birth_first_name: String,
    @SerializedName("birth_last_name") val birth_last_name: String? = null,
    @SerializedName("creator_id") val creator_id: Int? = null,
    @SerializedName("tree_id") val tree_id: Int? = null,
    @SerializedName("tree_uniq_id") val tree_uniq_id: String? = null,
    @SerializedName("tree_owner_id") val tree_owner_id: Int? = null
)
