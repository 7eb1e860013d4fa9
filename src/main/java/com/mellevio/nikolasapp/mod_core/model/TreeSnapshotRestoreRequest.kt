/*
 * Request body for a snapshot restore; action defaults to "restore", and the user, root person and
 * snapshot IDs use snake_case JSON names.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class TreeSnapshotRestoreRequest(
    @SerializedName("action") val action: String = "restore",
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("root_person_id") val root_person_id: Int,
    @SerializedName("snapshot_id") val snapshot_id: Int
)
