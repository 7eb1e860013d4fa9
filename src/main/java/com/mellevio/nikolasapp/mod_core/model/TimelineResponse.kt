package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * success defaults to false, so a default-built instance reads as failure.
 */
data class TimelineResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("entries") val entries: List<TimelineEntryDto> = emptyList(),
    @b_2("pending") val pending: Int = 0,
    @b_2("limit") val limit: Int = 0,
    @b_2("offset") val offset: Int = 0,
    @b_2("error_code") val errorCode: String? = null
)
