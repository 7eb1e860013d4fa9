package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * success has no default, so every construction must supply it.
 */
data class TodoDeleteResponse(
    @b_2("success") val success: Boolean,
    @b_2("deleted_id") val deleted_id: Int? = null,
    @b_2("error_code") val error_code: String? = null
)
