package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToItemAt(listState: LazyListState, index: Int, items: List<*>) {

    // Clamps the index, e.g. -2 gives 0. An empty list does nothing.
    if (items.isEmpty()) return
    listState.animateScrollToItem(index.coerceIn(0, items.size - 1))

}
