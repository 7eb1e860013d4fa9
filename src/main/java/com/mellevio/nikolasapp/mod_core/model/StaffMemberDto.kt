/*
 * Gson reads each entry of a staff-list reply into this class.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-argument constructor, and a missing
 * user_id reads as 0.
 */
data class StaffMemberDto(
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("role")
    val role: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    // Non-null when this link has been revoked.
    @SerializedName("revoked_at")
    val revokedAt: String? = null,
    @SerializedName("revoked_by_user_id")
    val revokedByUserId: Int? = null,
    @SerializedName("revoked_by_username")
    val revokedByUsername: String? = null
)
