package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Unset ids default to 0, and unset role or creation time to an empty string.
 */
data class StaffMemberDto(
    @b_2("user_id")
    val userId: Int = 0,
    @b_2("role")
    val role: String = "",
    @b_2("created_at")
    val createdAt: String = "",
    @b_2("username")
    val username: String? = null,
    @b_2("device_id")
    val deviceId: String? = null,
    // Non-null when this link has been revoked.
    @b_2("revoked_at")
    val revokedAt: String? = null,
    @b_2("revoked_by_user_id")
    val revokedByUserId: Int? = null,
    @b_2("revoked_by_username")
    val revokedByUsername: String? = null
)
