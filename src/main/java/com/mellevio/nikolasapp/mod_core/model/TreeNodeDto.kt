package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** A node inside a tree — links a person to its parent node and slot. */
data class TreeNodeDto(
    @b_2("id")          val id: Int,
    @b_2("tree_id")     val tree_id: Int,
    @b_2("person_id")   val person_id: Int,
    @b_2("parent_id")   val parent_id: Int? = null,
    @b_2("level")       val level: Int = 0,
    @b_2("position")    val position: Int = 0
)
