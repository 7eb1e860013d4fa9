/*
 * Gson response that returns the recipients and invitations for one tree id, where every field
 * except success is optional.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * count comes straight from the payload, defaulting to 0, and is never computed from the
 * recipients or invitations lists.
 */
data class ShareRecipientsResponse(
    @SerializedName("success")      val success: Boolean,
    @SerializedName("error_code")   val error_code: String? = null,
    @SerializedName("tree_id")      val tree_id: Int? = null,
    @SerializedName("recipients")   val recipients: List<ShareRecipientDto>? = null,
    @SerializedName("invitations")  val invitations: List<ShareInvitationDto>? = null,
    @SerializedName("count")        val count: Int = 0
)
