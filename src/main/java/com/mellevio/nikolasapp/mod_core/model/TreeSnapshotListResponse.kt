/*
 * Gson-mapped reply holding the snapshot list, with defaults of false and an empty list.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class TreeSnapshotListResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("snapshots") val snapshots: List<TreeSnapshotDto> = emptyList()
)
