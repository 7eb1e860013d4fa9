package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Server envelope for a list of tree groups. */
data class TreeGroupListResponse(
    @b_2("success") val success: Boolean,
    @b_2("groups")  val groups: List<TreeGroupDto> = emptyList(),
    @b_2("count")   val count: Int = 0,
    @b_2("error_code") val error_code: String? = null
)
