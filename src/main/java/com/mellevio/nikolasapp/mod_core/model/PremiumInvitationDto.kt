package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** One entry of the `invitations` list in [PremiumInstallsResponse]. */
data class PremiumInvitationDto(
    @b_2("kind") val kind: String = "",
    @b_2("grants") val grants: String = "",
    @b_2("token") val token: String = "",
    @b_2("note") val note: String? = null,
    @b_2("minted_at") val mintedAt: String? = null,
    @b_2("expires_at") val expiresAt: String? = null,
)
