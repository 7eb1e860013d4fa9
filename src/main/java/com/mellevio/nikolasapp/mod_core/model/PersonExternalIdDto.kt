/*
 * Carries one external identifier linked to a person through person_id, mapped from snake_case
 * JSON keys by Gson.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Only description is nullable, and the timestamps are kept as raw strings.
 */
data class PersonExternalIdDto(
    @SerializedName("id") val id: Int,
    @SerializedName("person_id") val person_id: Int,
    @SerializedName("params") val params: String,
    @SerializedName("url") val url: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("created_at") val created_at: String,
    @SerializedName("updated_at") val updated_at: String
)
