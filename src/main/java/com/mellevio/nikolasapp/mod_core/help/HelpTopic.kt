package com.mellevio.nikolasapp.mod_core.help

/**
 * HelpTopic
 *
 * Domain model representing a single help topic with all content properties.
 */
data class HelpTopic(
    val topicId: String,
    val category: String,
    val sortOrder: Int,
    val title: String,
    val body: String,
    val youtubeUrl: String?,
    val version: Int,
    val lang: String,
)
