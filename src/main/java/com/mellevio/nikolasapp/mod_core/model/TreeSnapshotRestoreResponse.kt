package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Risposta del backend a una restore di snapshot.
 */
data class TreeSnapshotRestoreResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("restored_snapshot") val restored_snapshot: Int? = null,
    @b_2("pre_restore") val pre_restore: Int? = null,
    @b_2("person_count") val person_count: Int? = null
)
