/*
 * Lazily yields the running offsets, counted in steps of 6 across all blocks, at which lookup does
 * not return -1.
 */
package unnamed

class OffsetScanJob(
    private val data: RangedQueryHelper
) {
    fun scan(): Sequence<Int> = sequence {
        var index = 0
        data.blocks.forEach { block ->
            for (offset in block.indices step 6) {
                if (data.lookup(index) != -1) {
                    yield(index)
                }
                // The index keeps counting across blocks: a 13-element block steps at 0, 6 and 12,
                // so the next block starts at 18.
                index += 6
            }
        }
    }
}
