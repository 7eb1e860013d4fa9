/*
 * Loads article items by passing every state holder straight to the host's loadArticles, with
 * false as the last flag.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * This makes the same call as loadEntryTopArticles.
 */
internal suspend fun loadArticleItems(
    activity: SpendingActivity,
    level: MutableState<SpendingActivity.Level>,
    entryTab: MutableIntState,
    myLocation: MutableState<Location?>,
    articlesState: MutableState<ArticlesUiState>,
    lastLoadedQuery: MutableState<String?>,
) = SpendingActivity.SpendingHost.loadArticles(activity, level, entryTab, myLocation, articlesState, lastLoadedQuery, false)
