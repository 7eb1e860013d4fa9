package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Same success/error shape as HelpTopicsListResponse; versions also defaults to empty.
 */
data class HelpVersionCheckResponse(
    @b_2("success")
    val success: Boolean,
    @b_2("versions")
    val versions: List<HelpVersionDto> = emptyList(),
    @b_2("error")
    val error: String? = null
)
