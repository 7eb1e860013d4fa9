/*
 * Asks loadMoreTimeline for more timeline entries for the shop whose receipts are being shown,
 * passing the entries list and has-more flag states through to it.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.TimelineEntryDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.Level
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost.loadMoreTimeline
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadMoreEntries(
    activity: SpendingActivity, entries: MutableState<List<TimelineEntryDto>>,
    entriesHaveMore: MutableState<Boolean>, current: Level
) {
    // Callers must be on a Receipts level, since any other Level makes this cast throw.
    val shopId = (current as Level.Receipts).shopId
    loadMoreTimeline(activity, entries, entriesHaveMore, shopId)
}
