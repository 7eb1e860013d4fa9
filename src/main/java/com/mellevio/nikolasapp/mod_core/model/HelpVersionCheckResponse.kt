/*
 * Carries a help version check reply: a success flag, topic id and version pairs, and an optional
 * error.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class HelpVersionCheckResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("versions")
    val versions: List<HelpVersionDto> = emptyList(),
    @SerializedName("error")
    val error: String? = null
)
