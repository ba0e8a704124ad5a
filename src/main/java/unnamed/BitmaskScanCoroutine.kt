package unnamed

class BitmaskScanCoroutine(private val owner: ElementSetView) {

    fun scan(): Iterator<Any?> = iterator {
        // With fewer than two metadata entries, lastIndex is negative and nothing is yielded.
        val elements = owner.set.elements
        val metadata = owner.set.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) {
            return@iterator
        }
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // Each long holds one control byte per slot; skip groups without any full slot
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // The last group may hold fewer than 8 slots
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // A control byte below 0x80 marks a full slot
                    if ((slot and 0xFFL) < 0x80L) {
                        // Group i, slot j maps to element i * 8 + j, for example i = 2, j = 3
                        // gives 19.
                        yield(elements[(i shl 3) + j])
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) {
                    return@iterator
                }
            }
        }
    }
}
