package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * DTO di uno snapshot dell'albero restituito dal backend.
 */
data class TreeSnapshotDto(
    @b_2("id") val id: Int,
    @b_2("created_at") val created_at: String,
    @b_2("trigger_type") val trigger_type: String,
    @b_2("label") val label: String? = null,
    @b_2("person_count") val person_count: Int = 0,
    @b_2("size_bytes") val size_bytes: Long = 0L
)
