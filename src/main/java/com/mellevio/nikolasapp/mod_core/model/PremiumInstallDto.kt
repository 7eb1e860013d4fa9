package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * One entry of the `installs` list in [PremiumInstallsResponse].
 */
data class PremiumInstallDto(
    @b_2("user_id") val userId: Int,
    @b_2("slot") val slot: String? = null,
    @b_2("device_label") val deviceLabel: String? = null,
    @b_2("device_label_source") val deviceLabelSource: String? = null,
    @b_2("device_model") val deviceModel: String? = null,
    @b_2("role") val role: String = "",
    @b_2("first_seen_at") val firstSeenAt: String? = null,
    @b_2("last_seen_at") val lastSeenAt: String? = null,
    @b_2("blocked") val blocked: Boolean = false,
    @b_2("blocked_at") val blockedAt: String? = null,
    @b_2("is_this_device") val isThisDevice: Boolean = false,
    @b_2("own_account") val ownAccount: Boolean = false,
)
