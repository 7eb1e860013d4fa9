/*
 * Debounces the article search: each new articlesKey cancels the running effect and starts another
 * that waits 400 ms, so during fast typing only the last key reaches loadArticles.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Artikel-Suche nach 400 ms Verzögerung laden, wenn sich die Suchanfrage seit dem letzten Laden geändert hat. */
@Suppress("ComposableNaming")
@Composable
internal fun debouncedLoadArticles(
    articlesKey: String?,
    articlesState: MutableState<ArticlesUiState>,
    lastLoadedQuery: MutableState<String?>,
    activity: SpendingActivity,
    level: MutableState<SpendingActivity.Level>,
    entryTab: MutableIntState,
    myLocation: MutableState<Location?>,
) {
    LaunchedEffect(articlesKey) {
        // A null key means there is nothing to load.
        if (articlesKey == null) return@LaunchedEffect
        // Skips the load when the current query equals lastLoadedQuery, for example after a key
        // change that leaves the query the same.
        if (articlesState.value.query == lastLoadedQuery.value) return@LaunchedEffect
        delay(400)
        SpendingActivity.loadArticles(activity, level, entryTab, myLocation, articlesState, lastLoadedQuery, true)
    }
}
