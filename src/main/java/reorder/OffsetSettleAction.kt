/*
 * Suspend callable that has the controller settle using the start and end offsets.
 */
package reorder

internal class OffsetSettleAction(
    private val variant: Int,
    private val controller: OffsetController,
    private val startOffset: OffsetAnimatable,
    private val endOffset: OffsetAnimatable,
) {
    suspend operator fun invoke() {
        // Both branches make the same call, so variant has no effect.
        when (variant) {
            0 -> controller.settle(startOffset, endOffset)
            else -> controller.settle(startOffset, endOffset)
        }
    }
}
