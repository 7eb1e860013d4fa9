/*
 * Gson-mapped family tree record that carries both the numeric tree_id and the string uniq_id,
 * plus the owner's user id and the root person id.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Property names keep the snake_case JSON keys, and the timestamps stay raw strings because
 * nothing here parses them.
 */
data class FamilyTreeByUniqIdData(
	@SerializedName("tree_id") val tree_id: Int,
	@SerializedName("uniq_id") val uniq_id: String,
	@SerializedName("tree_name") val tree_name: String,
	@SerializedName("user_id") val user_id: Int,
	@SerializedName("root_person_id") val root_person_id: Int,
	@SerializedName("language_tag") val language_tag: String? = null,
	@SerializedName("created_at") val created_at: String,
	@SerializedName("updated_at") val updated_at: String
)
