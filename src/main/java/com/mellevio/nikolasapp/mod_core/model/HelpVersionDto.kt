package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * Pairs a topicId with its version, mirroring two HelpTopicSummaryDto fields.
 */
data class HelpVersionDto(
    @b_2("topic_id")
    val topicId: String,
    @b_2("version")
    val version: Int
)
