package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** List of installs and pending invitations for an order. */
data class PremiumInstallsResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("order_ref") val orderRef: String? = null,
    @b_2("installs") val installs: List<PremiumInstallDto> = emptyList(),
    @b_2("invitations") val invitations: List<PremiumInvitationDto> = emptyList(),
    @b_2("error_code") val errorCode: String? = null,
)
