package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ArticleDto

/**
 * Identical to loadArticleItems. Level, entryTab and myLocation go to loadArticles unchanged, with
 * false last.
 */
internal suspend fun loadEntryTopArticles(
    activity: SpendingActivity,
    level: MutableState<AddItemLevel>,
    entryTab: MutableIntState,
    myLocation: MutableState<LatLng?>,
    articlesState: MutableState<Pair<String, List<ArticleDto>>?>,
    lastLoadedQuery: MutableState<String>,
) = SpendingActivity.SpendingHost.loadArticles(activity, level, entryTab, myLocation, articlesState, lastLoadedQuery, false)
