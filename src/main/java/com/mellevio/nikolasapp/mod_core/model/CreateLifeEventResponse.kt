package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only success is required; the id and error code default to null.
 */
data class CreateLifeEventResponse(
    @b_2("success")
    val success: Boolean,
    @b_2("life_event_id")
    val life_event_id: Int? = null,
    @b_2("error_code")
    val error_code: String? = null
)
