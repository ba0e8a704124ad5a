/*
 * Emits a KeyValueEntry for each occupied slot of the host cache by reading its control words
 * eight byte-slots at a time and yielding every slot whose byte is below 128.
 */
package unnamed

internal suspend fun FlowCollectorScope.bitmapScanLambda(
    host: BitmapScanner,
) {
    val cache = host.cache
    val bytes = cache.bits
    val lastGroup = bytes.size - 2
    // Fewer than two control words means there is nothing to scan.
    if (lastGroup < 0) return

    var group = 0
    while (true) {
        var word = bytes[group]
        // The group holds at least one occupied slot
        if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
            // Before lastGroup, inv() of a negative difference has a clear sign bit, so limit is
            // 8; at lastGroup, inv() of 0 is -1, giving 1 and a limit of 7.
            val limit = 8 - ((group - lastGroup).inv() ushr 31)
            for (idx in 0 until limit) {
                val byte = word and 255L
                if (byte < 128L) {
                    // Group 2, byte 3 maps to slot 19.
                    val slot = (group shl 3) + idx
                    val map = host.cache
                    yield(KeyValueEntry(map.keys[slot], map.values[slot], 1.toByte()))
                }
                word = word shr 8
            }
            if (limit != 8) {
                return
            }
        }
        if (group == lastGroup) return
        group++
    }
}
