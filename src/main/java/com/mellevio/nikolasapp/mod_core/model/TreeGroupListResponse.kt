package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Server envelope for a list of tree groups. */
data class TreeGroupListResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("groups")  val groups: List<TreeGroupDto> = emptyList(),
    @SerializedName("count")   val count: Int = 0,
    @SerializedName("error_code") val error_code: String? = null
)
