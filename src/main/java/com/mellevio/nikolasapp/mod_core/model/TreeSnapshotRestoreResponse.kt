package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Risposta del backend a una restore di snapshot.
 */
data class TreeSnapshotRestoreResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("restored_snapshot") val restored_snapshot: Int? = null,
    @SerializedName("pre_restore") val pre_restore: Int? = null,
    @SerializedName("person_count") val person_count: Int? = null
)
