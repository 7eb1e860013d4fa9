package com.mellevio.nikolasapp.mod_core.ui.compose.dialogs.components

import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
private fun PeriodWheelPicker(
    index: Int,
    list: List<YearPeriod>,
    onSelectedChanged: (Int) -> Unit,
    itemHeight: Dp,
    modifier: Modifier = Modifier,
) {
    // The list must not be empty. For size 0 the bounds become 0..-1, and coerceIn throws before
    // WheelPicker's own empty check is reached.
    val u4 = index.coerceIn(0, list.size - 1)
    WheelPicker(
        items = list,
        selectedIndex = u4,
        onSelectedChanged = onSelectedChanged,
        modifier = modifier,
        itemHeight = itemHeight,
        visibleItemsCount = 5,
        itemContent = { item, _ ->
            Text(
                text = item.toString(),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        },
    )
}

// ───── Wheel Picker ─────
@Composable
fun <T> WheelPicker(
    items: List<T>,
    selectedIndex: Int,
    onSelectedChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    itemHeight: Dp = 40.dp,
    visibleItemsCount: Int = 5,
    itemContent: @Composable (T, Boolean) -> Unit,
) {
    // With no items nothing is drawn, onSelectedChanged is never called, and the size - 1 clamps
    // below never see a negative upper bound.
    if (items.isEmpty()) return

    val listState = rememberLazyListState(selectedIndex.coerceIn(0, items.size - 1))

    // Snap the list so that an item always settles in the middle
    val snapLayoutInfoProvider = remember(listState) {
        SnapLayoutInfoProvider(listState, SnapPosition.Center)
    }
    val density = LocalDensity.current
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // Density is a key so the fling is rebuilt when the screen density changes.
    val flingBehavior = remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
        snapFlingBehavior(
            snapLayoutInfoProvider = snapLayoutInfoProvider,
            decayAnimationSpec = decayAnimationSpec,
            snapAnimationSpec = spring(stiffness = 400f),
        )
    }
    val coroutineScope = rememberCoroutineScope()

    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    val pickerHeight = itemHeight * visibleItemsCount
    val itemsSize = items.size

    // Last index reported to or received from the caller
    var lastReportedIndex by remember { mutableIntStateOf(selectedIndex) }

    val centeredIndex by remember(itemsSize) {
        derivedStateOf {
            // The content padding puts the first visible item in the middle row when the offset is
            // 0, so the offset is rounded to whole rows. For example, a 40px row, index 3 and
            // offset 25 give 3 + 1 = 4.
            val scrolledItems = (listState.firstVisibleItemScrollOffset / itemHeightPx).roundToInt()
            (listState.firstVisibleItemIndex + scrolledItems).coerceIn(0, itemsSize - 1)
        }
    }

    // Update external state ONLY when scrolling finishes
    LaunchedEffect(listState.isScrollInProgress) {
        // This also runs on the first composition, so the initial centred index is reported at
        // once. Each later fling or animation reports once, when it settles.
        if (!listState.isScrollInProgress) {
            onSelectedChanged(minOf(maxOf(centeredIndex, 0), itemsSize - 1))
        }
    }

    // Sync internal scroll state with external changes (e.g. programmatic updates)
    // Only when not scrolling to avoid jitter indexes
    LaunchedEffect(selectedIndex) {
        // Only update if external index changed
        if (selectedIndex != lastReportedIndex && !listState.isScrollInProgress) {
            // This is recorded before scrolling, so an echo of the same value from the caller does
            // not start a second animation.
            lastReportedIndex = selectedIndex
            // This uses the composition scope rather than the effect's, so a new selectedIndex
            // does not cancel an animation already running.
            coroutineScope.launch {
                listState.animateScrollToItem(selectedIndex.coerceIn(0, itemsSize - 1))
            }
        }
    }

    // Keep last reported index in sync with user scroll so we don't fight with external state
    LaunchedEffect(centeredIndex) {
        if (!listState.isScrollInProgress) {
            // This is only recorded while idle, so intermediate rows passed during a fling are
            // never treated as known to the caller.
            lastReportedIndex = centeredIndex
        }
    }

    Box(
        modifier = modifier.height(pickerHeight),
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(vertical = itemHeight * (visibleItemsCount / 2)),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
        ) {
            items(items.size) { index ->
                val isCenter = index == centeredIndex
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(itemHeight)
                            .clickable {
                                coroutineScope.launch { listState.animateScrollToItem(index) }
                                // A tap reports at once. When the animation stops, the settle
                                // effect reports the same index again.
                                onSelectedChanged(index)
                            },
                    contentAlignment = Alignment.Center,
                ) {
                    itemContent(items[index], isCenter)
                }
            }
        }

        // Fade the edges above and below the centered item
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(itemHeight * 1.5f)
                    .align(Alignment.TopCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(MaterialTheme.colorScheme.surface, Color.Transparent),
                        ),
                    ),
        )
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(itemHeight * 1.5f)
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, MaterialTheme.colorScheme.surface),
                        ),
                    ),
        )
    }
}
