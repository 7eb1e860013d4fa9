/*
 * Reloads articles at once whenever articlesKey changes to a non-null value, using the same
 * loadArticles call as the debounced variant but without its 400 ms wait or its lastLoadedQuery
 * check.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Artikelliste sofort neu laden, sobald ein Artikel-Schlüssel gesetzt ist. */
@Suppress("ComposableNaming")
@Composable
internal fun loadArticlesIfKeyed(
    articlesKey: String?,
    activity: SpendingActivity,
    level: MutableState<SpendingActivity.Level>,
    entryTab: MutableIntState,
    myLocation: MutableState<Location?>,
    articlesState: MutableState<ArticlesUiState>,
    lastLoadedQuery: MutableState<String?>,
) {
    LaunchedEffect(articlesKey) {
        // A null key, including the first one, starts no load.
        if (articlesKey != null) {
            SpendingActivity.loadArticles(activity, level, entryTab, myLocation, articlesState, lastLoadedQuery, true)
        }
    }
}
