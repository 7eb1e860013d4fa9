package reorder

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope

/**
 * Each index owns one entry in items, animatables and pointerHandlers, so all three lists must
 * hold itemCount entries.
 */
internal class ReorderState(
    itemCount: Int,
    scrollThresholdPx: Float,
    val onMove: () -> Unit,
    val onSettle: (from: Int, to: Int) -> Unit,
    scope: CoroutineScope?,
    layoutDirection: LayoutDirection,
) {
    val items = List(itemCount) { ReorderItem(0f, 0) }
    val animatables = List(itemCount) { Animatable(0f) }.toMutableStateList()

    /** Cleared as soon as a drop starts settling. */
    val targetIndex = mutableStateOf<Int?>(null)

    /** Cleared once a drop has finished settling. */
    val settling = mutableStateOf<Int?>(null)

    /**
     * True while targetIndex holds a value; settleItem clears it before animating, so dragging
     * ends as settling begins.
     */
    val isDragging = derivedStateOf { targetIndex.value != null }

    val pointerHandlers = List(itemCount) {
        DraggableState(DragHandler(this, it, scope, scrollThresholdPx))
    }.toMutableStateList()

    /**
     * Animate [index] to its drop target position, then report the move through [onSettle].
     *
     * Target offset from origin:
     *   • moving up: target slot top minus this item's top.
     *   • moving down: target slot bottom minus this item's bottom.
     */
    suspend fun settleItem(index: Int, dropVelocity: Float) {
        val baseOffset = items[index].offset
        val baseBottom = baseOffset + items[index].size
        val height = items[index].size
        val dragged = baseOffset + animatables[index].value
        val draggedBottom = dragged + height

        val predicate: ((Int, ReorderItem) -> Boolean)? = when {
            // Moving up: other items whose top lies in [dragged, baseOffset), meaning the ones the
            // dragged top has passed.
            dragged < baseOffset -> { idx: Int, item: ReorderItem ->
                idx != index && item.offset >= dragged && item.offset < baseOffset
            }
            // Moving down: other items whose bottom lies in (baseBottom, draggedBottom].
            dragged > baseOffset -> { idx: Int, item: ReorderItem ->
                idx != index && item.offset + item.size > baseBottom && item.offset + item.size <= draggedBottom
            }
            else -> null
        }

        // Moving up searches from the first item, moving down from the last one.
        val targetIndex: Int? = when {
            predicate == null -> null
            dragged < baseOffset -> items.indices.firstOrNull { predicate(it, items[it]) }
            dragged > baseOffset -> items.indices.reversed().firstOrNull { predicate(it, items[it]) }
            else -> null
        }

        this.targetIndex.value = null

        val toIndex: Int? = targetIndex
        // With no target the item animates back to its own slot.
        val targetOffset: Float = if (toIndex == null) {
            0f
        } else {
            // Example: item at 100, size 50. A target at 0 gives -100, aligning tops; a target at
            // 200, size 80 gives 280 - 150 = 130, aligning bottoms.
            var target = items[toIndex].offset - items[index].offset
            if (target > 0) target = items[toIndex].offset + items[toIndex].size - (items[index].offset + height)
            target
        }

        // If this animation is cancelled, onSettle is not called and settling keeps its value.
        animatables[index].animateTo(targetOffset, settleAnimationSpec, dropVelocity)
        when {
            toIndex != null -> {
                onSettle(index, toIndex)
            }
        }
        settling.value = null
    }
}
