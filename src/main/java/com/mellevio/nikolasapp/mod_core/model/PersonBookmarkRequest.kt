package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Request body naming a person (and optionally a relationship) to bookmark. */
data class PersonBookmarkRequest(
    @SerializedName("person_id") val personId: Int,
    @SerializedName("relationship_id") val relationshipId: Int? = null
)
