package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * event_date is nullable. event_date_precision falls back to "day" when omitted.
 */
data class DeathEventDto(
    @b_2("person_id") val person_id: Int,
    @b_2("event_date") val event_date: String?,
    @b_2("event_date_precision") val event_date_precision: String = "day"
)
