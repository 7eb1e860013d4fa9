package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * relationship_id and error_code default to null, so a reply may omit either.
 */
data class CreateRelationshipResponse(
    @b_2("success") val success: Boolean,
    @b_2("relationship_id") val relationship_id: Int? = null,
    @b_2("error_code") val error_code: String? = null
)
