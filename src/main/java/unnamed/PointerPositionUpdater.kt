package unnamed

internal class PointerPositionUpdater(
    private val owner: PointerInputOwner,
    private val x: Float,
    private val y: Float
) {
    suspend operator fun invoke() {
        // x in the high 32 bits, y in the low 32 bits
        val position = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        updatePointerPosition(owner.pointerState, position)
    }
}
