/*
 * Gson-mapped reply to a cache operation, where success reports the call and cache_cleared
 * separately reports whether anything was cleared.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CacheManagementResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("cache_cleared") val cache_cleared: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
