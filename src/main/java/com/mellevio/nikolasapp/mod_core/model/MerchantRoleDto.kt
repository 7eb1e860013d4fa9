/*
 * Gson-mapped merchant role entry; every parameter has a default, so missing keys read as zero,
 * empty text or null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class MerchantRoleDto(
    @SerializedName("merchant_id") val merchantId: Int = 0,
    @SerializedName("role") val role: String = "",
    @SerializedName("revoked_at") val revokedAt: String? = null,
    @SerializedName("revoked_by_username") val revokedByUsername: String? = null
)
