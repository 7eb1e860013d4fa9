/*
 * Suspend callable that runs the controller's prepare step when variant is zero, otherwise reset.
 */
package reorder

internal class ResetOffsetAction(
    private val variant: Int,
    private val controller: ResetController,
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> controller.prepare()
            else -> controller.reset()
        }
    }
}
