package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only success lacks a default. deleted_id and error_code stay null unless supplied.
 */
data class DeleteLifeEventResponse(
    @b_2("success") val success: Boolean,
    @b_2("deleted_id") val deleted_id: Int? = null,
    @b_2("error_code") val error_code: String? = null
)
