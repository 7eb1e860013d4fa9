package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Tree in the trash: deleted_at is non-null; tree_name and root_person_id may be null.
 */
data class TrashTreeDto(
    @b_2("tree_id")      val tree_id: Int,
    @b_2("tree_name")    val tree_name: String?,
    @b_2("deleted_at")   val deleted_at: String,
    @b_2("root_person_id") val root_person_id: Int?
)
