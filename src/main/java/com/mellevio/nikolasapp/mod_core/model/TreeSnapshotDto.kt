package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * DTO di uno snapshot dell'albero restituito dal backend.
 */
data class TreeSnapshotDto(
    @SerializedName("id") val id: Int,
    @SerializedName("created_at") val created_at: String,
    @SerializedName("trigger_type") val trigger_type: String,
    @SerializedName("label") val label: String? = null,
    @SerializedName("person_count") val person_count: Int = 0,
    @SerializedName("size_bytes") val size_bytes: Long = 0L
)
