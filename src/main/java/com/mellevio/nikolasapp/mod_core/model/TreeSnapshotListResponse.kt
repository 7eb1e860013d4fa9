package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Defaults mean an instance with nothing set reads as unsuccessful and empty.
 */
data class TreeSnapshotListResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("snapshots") val snapshots: List<TreeSnapshotDto> = emptyList()
)
