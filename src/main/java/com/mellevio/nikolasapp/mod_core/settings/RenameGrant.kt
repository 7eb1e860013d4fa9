/*
 * Pairs an order reference with an invitation; key joins the reference and the invitation's kind
 * with a colon.
 */
package com.mellevio.nikolasapp.mod_core.settings

import com.mellevio.nikolasapp.mod_core.model.PremiumInvitationDto

internal data class RenameGrant(
    val orderRef: String,
    val invitation: PremiumInvitationDto,
) {
    val key: String get() = "$orderRef:${invitation.kind}"
}
