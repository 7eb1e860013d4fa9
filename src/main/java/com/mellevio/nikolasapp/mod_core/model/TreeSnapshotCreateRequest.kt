package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Body the client sends to create a new tree snapshot; the action defaults
 * to "create".
 */
data class TreeSnapshotCreateRequest(
    @b_2("action")          val action: String = "create",
    @b_2("user_id")         val user_id: Int,
    @b_2("root_person_id")  val root_person_id: Int,
    @b_2("label")           val label: String? = null
)
