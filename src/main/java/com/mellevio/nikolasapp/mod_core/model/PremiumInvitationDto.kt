package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** One entry of the `invitations` list in [PremiumInstallsResponse]. */
data class PremiumInvitationDto(
    @SerializedName("kind") val kind: String = "",
    @SerializedName("grants") val grants: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("note") val note: String? = null,
    @SerializedName("minted_at") val mintedAt: String? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
)
