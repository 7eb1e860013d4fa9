/*
 * Describes one deleted tree read from JSON by Gson, with each field matched to its SerializedName
 * key.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only tree_name and root_person_id are nullable; tree_id and deleted_at are declared non-null.
 */
data class TrashTreeDto(
    @SerializedName("tree_id")      val tree_id: Int,
    @SerializedName("tree_name")    val tree_name: String?,
    @SerializedName("deleted_at")   val deleted_at: String,
    @SerializedName("root_person_id") val root_person_id: Int?
)
