package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** A node inside a tree — links a person to its parent node and slot. */
data class TreeNodeDto(
    @SerializedName("id")          val id: Int,
    @SerializedName("tree_id")     val tree_id: Int,
    @SerializedName("person_id")   val person_id: Int,
    @SerializedName("parent_id")   val parent_id: Int? = null,
    @SerializedName("level")       val level: Int = 0,
    @SerializedName("position")    val position: Int = 0
)
