/*
 * Holds one help topic's summary as parsed by Gson, each property filled from the snake_case JSON
 * key named beside it.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class HelpTopicSummaryDto(
    @SerializedName("topic_id")
    val topicId: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("sort_order")
    val sortOrder: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("version")
    val version: Int
)
