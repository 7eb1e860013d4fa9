/*
 * Suspend callable that moves the controller backward when variant is zero, and forward for any
 * other value.
 */
package reorder

internal class DirectionalMoveAction(
    private val variant: Int,
    private val controller: OffsetController,
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> controller.move(MoveDirection.BACKWARD)
            else -> controller.move(MoveDirection.FORWARD)
        }
    }
}
