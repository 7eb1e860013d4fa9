package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ArticleDto
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto

/** Loads the purchase timeline of the tapped article's merchant. */
internal suspend fun SpendingActivity.SpendingHost.articleClickTimeline(
    activity: SpendingActivity,
    article: ArticleDto,
    loading: MutableState<Boolean>, entries: MutableState<List<TimelineEntryDto>>,
    pages: MutableIntState, mayHaveMore: MutableState<Boolean>,
) = loadTimeline(activity, loading, entries, pages, mayHaveMore, merchantId = article.merchantId)
