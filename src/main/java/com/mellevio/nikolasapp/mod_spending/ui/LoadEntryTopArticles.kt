/*
 * Loads the top articles for the entry screen by forwarding all state holders to the host's
 * loadArticles, with false as the last flag.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * This makes the same call as loadArticleItems.
 */
internal suspend fun loadEntryTopArticles(
    activity: SpendingActivity,
    level: MutableState<SpendingActivity.Level>,
    entryTab: MutableIntState,
    myLocation: MutableState<Location?>,
    articlesState: MutableState<ArticlesUiState>,
    lastLoadedQuery: MutableState<String?>,
) = SpendingActivity.SpendingHost.loadArticles(activity, level, entryTab, myLocation, articlesState, lastLoadedQuery, false)
