package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * id_map keys come from a JSON object, so they are strings.
 */
data class ImportTreeResponse(
    val success: Boolean = false,
    @SerializedName("tree_id") val treeId: Int? = null,
    @SerializedName("root_person_id") val rootPersonId: Int? = null,
    @SerializedName("person_count") val personCount: Int? = null,
    @SerializedName("relationship_count") val relationshipCount: Int? = null,
    @SerializedName("life_event_count") val lifeEventCount: Int? = null,
    @SerializedName("id_map") val idMap: Map<String, Int>? = null,
    @SerializedName("error_code") val errorCode: String? = null,
)
