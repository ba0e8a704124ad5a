/*
 * Lazily yields the elements whose one-byte slot is full (byte below 128), reading each metadata
 * long as a group of eight slots.
 */
package unnamed

class SlotBitIterator(private val it: znf) {

    val block: suspend SequenceScope<Any?>.() -> Unit = block@{
        val slots = it.a
        val elements = slots.c
        val metadata = slots.a
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return@block
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // Skips groups of eight slots in which no slot is full.
            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // For i below lastIndex the inverted difference is non-negative, so ushr 31 gives
                // 0 and all 8 slots are read; at i equal to lastIndex it gives 1, so 7 are read
                // and the scan then ends.
                val count = 8 - (i - lastIndex).inv().ushr(31)
                for (j in 0 until count) {
                    if ((slot and 0xffL) < 128L) {
                        yield(elements[(i shl 3) + j])
                    }
                    slot = slot shr 8
                }
                if (count != 8) return@block
            }
        }
    }
}
