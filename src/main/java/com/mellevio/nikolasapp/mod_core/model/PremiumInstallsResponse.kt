package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** List of installs and pending invitations for an order. */
data class PremiumInstallsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("order_ref") val orderRef: String? = null,
    @SerializedName("installs") val installs: List<PremiumInstallDto> = emptyList(),
    @SerializedName("invitations") val invitations: List<PremiumInvitationDto> = emptyList(),
    @SerializedName("error_code") val errorCode: String? = null,
)
