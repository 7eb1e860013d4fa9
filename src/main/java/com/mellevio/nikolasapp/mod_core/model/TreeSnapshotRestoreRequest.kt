package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Action defaults to "restore"; the three ids have no defaults and are required.
 */
data class TreeSnapshotRestoreRequest(
    @b_2("action") val action: String = "restore",
    @b_2("user_id") val user_id: Int,
    @b_2("root_person_id") val root_person_id: Int,
    @b_2("snapshot_id") val snapshot_id: Int
)
