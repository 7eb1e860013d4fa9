package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * version matches the per-topic number HelpVersionDto carries for the same topicId.
 */
data class HelpTopicSummaryDto(
    @b_2("topic_id")
    val topicId: String,
    @b_2("category")
    val category: String,
    @b_2("sort_order")
    val sortOrder: Int,
    @b_2("title")
    val title: String,
    @b_2("version")
    val version: Int
)
