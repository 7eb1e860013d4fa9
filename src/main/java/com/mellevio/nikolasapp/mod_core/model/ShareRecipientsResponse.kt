package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * count defaults to 0 and is not computed from recipients or invitations here; both lists may be
 * null.
 */
data class ShareRecipientsResponse(
    @b_2("success")      val success: Boolean,
    @b_2("error_code")   val error_code: String? = null,
    @b_2("tree_id")      val tree_id: Int? = null,
    @b_2("recipients")   val recipients: List<ShareRecipientDto>? = null,
    @b_2("invitations")  val invitations: List<ShareInvitationDto>? = null,
    @b_2("count")        val count: Int = 0
)
