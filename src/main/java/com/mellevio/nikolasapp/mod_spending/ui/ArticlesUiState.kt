/*
 * Immutable snapshot of an article list screen: articles, filter (default "all"), search query,
 * loading and more-available flags, and a seven-day default window.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import com.mellevio.nikolasapp.mod_core.model.ArticleDto

data class ArticlesUiState(
    val articles:         List<ArticleDto> = emptyList(),
    val filter:           String           = "all",
    val query:            String           = "",
    val isLoading:        Boolean          = false,
    val hasMore:          Boolean          = false,
    val windowDays:       Int              = 7
)
