/*
 * Carries a help topic listing reply: a success flag, the topic summaries, and an optional error
 * message.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class HelpTopicsListResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("topics")
    val topics: List<HelpTopicSummaryDto> = emptyList(),
    @SerializedName("error")
    val error: String? = null
)
