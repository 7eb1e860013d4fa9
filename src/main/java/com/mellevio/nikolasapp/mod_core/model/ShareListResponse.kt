/*
 * Gson response wrapper with a success flag, an optional error code, and optional lists of items
 * shared with and by the user, plus ShareStats totals.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except success defaults to null, so callers should null-check the lists even when
 * success is true.
 */
data class ShareListResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("error_code")
    val error_code: String? = null,

    @SerializedName("shared_with_me")
    val shared_with_me: List<SharedWithMeItem>? = null,

    @SerializedName("shared_by_me")
    val shared_by_me: List<SharedByMeItem>? = null,

    @SerializedName("stats")
    val stats: ShareStats? = null
)
