/*
 * Pairs a help topic id with its version number from JSON.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class HelpVersionDto(
    @SerializedName("topic_id")
    val topicId: String,
    @SerializedName("version")
    val version: Int
)
