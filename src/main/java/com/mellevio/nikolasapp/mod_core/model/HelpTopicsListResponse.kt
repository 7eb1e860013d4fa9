package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/**
 * topics defaults to an empty list, unlike ImageListResponse.images, which is nullable.
 */
data class HelpTopicsListResponse(
    @b_2("success")
    val success: Boolean,
    @b_2("topics")
    val topics: List<HelpTopicSummaryDto> = emptyList(),
    @b_2("error")
    val error: String? = null
)
