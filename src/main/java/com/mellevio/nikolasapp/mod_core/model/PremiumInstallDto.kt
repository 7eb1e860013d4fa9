package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the `installs` list in [PremiumInstallsResponse].
 */
data class PremiumInstallDto(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("slot") val slot: String? = null,
    @SerializedName("device_label") val deviceLabel: String? = null,
    @SerializedName("device_label_source") val deviceLabelSource: String? = null,
    @SerializedName("device_model") val deviceModel: String? = null,
    @SerializedName("role") val role: String = "",
    @SerializedName("first_seen_at") val firstSeenAt: String? = null,
    @SerializedName("last_seen_at") val lastSeenAt: String? = null,
    @SerializedName("blocked") val blocked: Boolean = false,
    @SerializedName("blocked_at") val blockedAt: String? = null,
    @SerializedName("is_this_device") val isThisDevice: Boolean = false,
    @SerializedName("own_account") val ownAccount: Boolean = false,
)
