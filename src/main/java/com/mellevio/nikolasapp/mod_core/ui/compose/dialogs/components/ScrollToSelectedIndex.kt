package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToSelectedIndex(listState: LazyListState, selectedIndex: Int, itemsSize: Int) {

    // Clamps the index, e.g. 7 with itemsSize 5 gives 4. When itemsSize is 0, the index becomes 0.
    listState.animateScrollToItem(selectedIndex.coerceIn(0, (itemsSize - 1).coerceAtLeast(0)))

}
