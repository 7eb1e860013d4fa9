package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ArticleDto

/**
 * Makes the same call as loadEntryTopArticles with identical arguments, including false as the
 * final loadArticles flag.
 */
internal suspend fun loadArticleItems(
    activity: SpendingActivity,
    level: MutableState<AddItemLevel>,
    entryTab: MutableIntState,
    myLocation: MutableState<LatLng?>,
    articlesState: MutableState<Pair<String, List<ArticleDto>>?>,
    lastLoadedQuery: MutableState<String>,
) = SpendingActivity.SpendingHost.loadArticles(activity, level, entryTab, myLocation, articlesState, lastLoadedQuery, false)
