package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Body the client sends to create a new tree snapshot; the action defaults
 * to "create".
 */
data class TreeSnapshotCreateRequest(
    @SerializedName("action")          val action: String = "create",
    @SerializedName("user_id")         val user_id: Int,
    @SerializedName("root_person_id")  val root_person_id: Int,
    @SerializedName("label")           val label: String? = null
)
