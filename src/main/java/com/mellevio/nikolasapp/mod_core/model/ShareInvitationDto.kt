package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Only token is required; note and both timestamps default to null and stay unparsed strings.
 */
data class ShareInvitationDto(
    @b_2("token")       val token: String,
    @b_2("note")        val note: String? = null,
    @b_2("created_at")  val created_at: String? = null,
    @b_2("expires_at")  val expires_at: String? = null
)
