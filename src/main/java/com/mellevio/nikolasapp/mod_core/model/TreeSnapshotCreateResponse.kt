/*
 * Holds the server's reply to a snapshot creation request, with fields mapped from JSON keys by
 * Gson.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * The snapshot id and person count are nullable, so a reply may leave them out.
 */
data class TreeSnapshotCreateResponse(
    @SerializedName("success")        val success: Boolean = false,
    @SerializedName("snapshot_id")    val snapshot_id: Int? = null,
    @SerializedName("skipped")        val skipped: Boolean = false,
    @SerializedName("person_count")   val person_count: Int? = null
)
