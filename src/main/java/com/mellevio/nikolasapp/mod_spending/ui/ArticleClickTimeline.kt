package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ArticleDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/** Loads the purchase timeline of the tapped article's merchant. */
internal suspend fun SpendingActivity.articleClickTimeline(
    article: ArticleDto,
    loading: MutableState<Boolean>, entries: MutableState<List<TimelineEntryDto>>,
    pages: MutableIntState, mayHaveMore: MutableState<Boolean>,
) = SpendingActivity.loadTimeline(this, loading, entries, pages, mayHaveMore, shopId = article.merchantId)
