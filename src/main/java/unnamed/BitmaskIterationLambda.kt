/*
 * Emits the holder's extra values first, then one value per set bit, scanning the lower mask
 * before the upper.
 */
package unnamed

suspend fun BitmaskIterationLambda(
    holder: BitmaskHolder,
    collector: FlowCollectorScope
) {
    val set = holder.extraValues
    set?.let {
        for (value in it) {
            collector.emit(value)
        }
    }
    if (holder.lowerBits != 0L) {
        for (i in 0 until 64) {
            if (holder.lowerBits and (1L shl i) != 0L) {
                collector.emit(holder.baseValue + i)
            }
        }
    }
    if (holder.upperBits == 0L) {
        return Unit
    }
    for (i in 0 until 64) {
        if (holder.upperBits and (1L shl i) != 0L) {
            // Upper bit i yields baseValue + 64 + i, so bit 2 gives baseValue + 66.
            collector.emit(holder.baseValue + 64 + i)
        }
    }
    return
}
