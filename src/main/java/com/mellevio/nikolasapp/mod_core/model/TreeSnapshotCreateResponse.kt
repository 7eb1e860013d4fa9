package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class TreeSnapshotCreateResponse(
    @b_2("success")        val success: Boolean = false,
    @b_2("snapshot_id")    val snapshot_id: Int? = null,
    @b_2("skipped")        val skipped: Boolean = false,
    @b_2("person_count")   val person_count: Int? = null
)
