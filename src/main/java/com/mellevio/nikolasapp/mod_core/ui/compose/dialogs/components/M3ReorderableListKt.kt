/*
 * Renders a vertical list whose rows the user can reorder by dragging. M3ReorderableList links a
 * LazyColumn to the reorderable library's state, which reports each step of a drag as a from/to
 * index pair. That pair goes to onMove, followed by a haptic pulse. Each row is wrapped in
 * ReorderableItem and drawn by M3ReorderableRow, which raises the shadow and switches the
 * container color while it is dragged. The caller owns the data, so rows show a new order only
 * once the items passed back in reflect the move.
 */
package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import com.mellevio.nikolasapp.R
import sh.calvin.reorderable.ReorderableCollectionItemScope
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * A Material 3 reorderable list whose rows can be dragged by a handle or by long press.
 */
@Composable
fun <T> M3ReorderableList(
    items: List<T>,
    itemKey: (T) -> Any,
    onMove: (from: Int, to: Int) -> Unit,
    modifier: Modifier = Modifier,
    maxHeight: Dp? = 400.dp,
    itemContent: @Composable (item: T, position: Int, isDragging: Boolean) -> Unit
) {
    val view = LocalView.current
    val listState = rememberLazyListState()

    // The drag state wraps the same listState that the LazyColumn uses, so it can read the visible
    // rows' indices and keys while a drag is in progress.
    val reorderableLazyListState = rememberReorderableLazyListState(listState) { from, to ->
        M3ReorderableListLogger.debug.log(2) { "Reorder: ${from.index} -> ${to.index}" }
        // The callback can fire several times in one drag, once per step, so a drag from 0 to 2
        // may arrive as 0->1 then 1->2, and onMove must apply each step to the list.
        onMove(from.index, to.index)
        // Haptic feedback on each reorder step
        ViewCompat.performHapticFeedback(view, 27)
    }

    // With the default 400.dp the list stops growing at that height and scrolls past it; passing
    // null leaves the height up to the parent.
    LazyColumn(
        modifier = (if (maxHeight != null) modifier.heightIn(max = maxHeight) else modifier).fillMaxWidth(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.m3_spacing_xs))
    ) {
        // Keys from itemKey must be unique, because LazyColumn rejects duplicate keys.
        // ReorderableItem must use the same key so the drag state can find the row.
        items(
            items = items,
            key = { itemKey(it) }
        ) { item ->
            ReorderableItem(
                state = reorderableLazyListState,
                key = itemKey(item)
            ) { isDragging ->
                val elevation by animateDpAsState(if (isDragging) 8.dp else 0.dp)
                // 1-based position of the item in the list
                val position = items.indexOf(item) + 1

                M3ReorderableRow(
                    isDragging = isDragging,
                    elevation = elevation
                ) {
                    itemContent(item, position, isDragging)
                }
            }
        }
    }
}

/**
 * A long press anywhere on the Surface starts a drag, while the trailing icon starts one at once.
 */
@Composable
private fun ReorderableCollectionItemScope.M3ReorderableRow(
    isDragging: Boolean,
    elevation: Dp,
    content: @Composable () -> Unit
) {
    val containerColor = if (isDragging) {
        MaterialTheme.colorScheme.surfaceContainerHighest
    } else {
        MaterialTheme.colorScheme.surfaceContainer
    }

    Surface(
        modifier = Modifier.fillMaxWidth().longPressDraggableHandle(),
        shape = RoundedCornerShape(dimensionResource(R.dimen.m3_form_button_corner_radius)),
        color = containerColor,
        shadowElevation = elevation
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(R.dimen.m3_spacing_small),
                    vertical = dimensionResource(R.dimen.m3_spacing_small)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the content all the width the drag icon does not use, which keeps
            // the icon at the end of the row.
            Box(modifier = Modifier.weight(1f)) {
                content()
            }
            Icon(
                painter = painterResource(R.drawable.ic_drag_handle),
                contentDescription = null,
                modifier = Modifier
                    .draggableHandle()
                    .padding(start = dimensionResource(R.dimen.m3_spacing_small)),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
