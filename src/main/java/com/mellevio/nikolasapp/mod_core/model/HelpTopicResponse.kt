package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Single help topic. */
data class HelpTopicResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("topic_id") val topicId: String = "",
    @SerializedName("category") val category: String = "",
    @SerializedName("sort_order") val sortOrder: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("body") val body: String = "",
    @SerializedName("youtube_url") val youtubeUrl: String? = null,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("error") val error: String? = null
)
