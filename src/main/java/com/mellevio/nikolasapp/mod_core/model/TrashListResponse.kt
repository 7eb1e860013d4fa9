package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * count is stored on its own and is never derived from trees.
 */
data class TrashListResponse(
    @b_2("success") val success: Boolean,
    @b_2("trees") val trees: List<TrashTreeDto>? = null,
    @b_2("count") val count: Int? = null,
    @b_2("error_code") val error_code: String? = null,
    @b_2("message") val message: String? = null
)
