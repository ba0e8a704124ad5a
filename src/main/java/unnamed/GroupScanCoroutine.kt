/*
 * Emits to the collector every element whose metadata control byte marks its slot filled, scanning
 * the metadata eight slots per Long word.
 */
package unnamed

class GroupScanCoroutine(private val owner: GroupedSet) {
    suspend fun collect(collector: FlowCollectorScope) {
        val bitmap = owner.table
        val words = bitmap.metadata
        val values = bitmap.elements
        // The final metadata word is never scanned, so one or zero words yield nothing.
        val last = words.size - 2
        if (last < 0) return

        for (wordIndex in 0..last) {
            var word = words[wordIndex]
            // Skips words where every byte has its top bit set and the next bit clear, since none
            // of those slots can be filled.
            if (word.inv() shl 7 and word and -9187201950435737472L == -9187201950435737472L) continue

            // The last word covers one slot fewer
            val slotCount = 8 - ((wordIndex - last).inv() ushr 31)
            // With last = 2, word 2 gives inv(0) = -1, ushr 31 = 1, so 7 slots, while words 0 and
            // 1 give 8.
            var slot = 0
            while (slot < slotCount) {
                // A control byte below 0x80 marks a filled slot
                if (word and 255L < 128L) {
                    collector.emit(values[(wordIndex shl 3) + slot])
                }
                slot++
                word = word shr 8
            }

            // Returns right after the shorter last word.
            if (slotCount != 8) return
        }
    }
}
