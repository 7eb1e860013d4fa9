package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * person_id and error_code default to null, so a reply may omit either.
 */
data class CreatePersonResponse(
    @b_2("success") val success: Boolean,
    @b_2("person_id") val person_id: Int? = null,
    @b_2("error_code") val error_code: String? = null
)
