/*
 * Walks the metadata words of a mutable set's slot table, eight one-byte slots per word, and emits
 * the element of each occupied slot to the collector. Before each emit it writes the slot's
 * position to the shared cursor.
 */
package unnamed

class ChunkBitmapScanner(
    private val scatterSetView: ScatterSetView,
    private val chunkCursor: ChunkCursor,
) {
    suspend fun scan(collector: FlowCollectorScope) {
        val chunk = scatterSetView.mutableSet
        val longs = chunk.metadata
        // The last word read is size minus two; with fewer than two words, nothing is scanned.
        val last = longs.size - 2
        if (last < 0) return
        var index = 0
        while (true) {
            val long = longs[index]
            // Skip groups in which no slot is occupied
            if (((((long.inv() shl 7) and long) and -9187201950435737472L) != -9187201950435737472L)) {
                // The limit is 8 for each group before the last and 7 for the last. For example,
                // with index 3 and last 3, (0).inv() ushr 31 is 1, so the limit is 7.
                val limit = 8 - ((index - last).inv() ushr 31)
                var slot = 0
                var shifted = long
                while (slot < limit) {
                    // A low byte below 128 marks an occupied slot.
                    if ((shifted and 0xFFL) < 128L) {
                        // Slot 3 of group 1 maps to element 11.
                        chunkCursor.current = (index shl 3) + slot
                        collector.emit(scatterSetView.mutableSet.elements[chunkCursor.current])
                    }
                    shifted = shifted shr 8
                    slot++
                }
                // A limit below 8 only occurs on the last group, so the scan ends there.
                if (limit != 8) return
            }
            if (index == last) return
            index++
        }
    }
}
