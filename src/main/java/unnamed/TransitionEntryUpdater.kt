package unnamed

import kotlinx.coroutines.CoroutineScope

class TransitionEntryUpdater(
    private val transition: ute,
    private val navController: gu8,
    private val backStackEntry: gt8,
    private val zIndices: cq8,
    private val visibleEntries: zkd,
    private val composeNavigator: wh2,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Acts only once the transition's current state equals its target, and either R() gives
        // null or the target is this entry.
        if (
            transition.a.a() == transition.d.value &&
            (navController.b.f.R() == null || transition.d.value == backStackEntry)
        ) {
            // Every visible entry is passed to c(), whether or not it is the target.
            for (removePop in visibleEntries.value as List<gt8>) {
                composeNavigator.b().c(removePop)
            }
            // Remove every z-index entry whose key is not the id of the current target entry
            val metadata = zIndices.a
            // The final word of metadata is not scanned as a group, so the scan covers groups 0 to
            // size - 2.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var groupIndex = 0
                while (true) {
                    var group = metadata[groupIndex]
                    // Groups made only of empty or deleted slots are skipped
                    if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Eight slots per group, but seven in the last group: groupIndex ==
                        // lastIndex gives inv(0) ushr 31 = 1, so 8 - 1 = 7.
                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            // A control byte below 0x80 marks a full slot.
                            if ((group and 0xFFL) < 0x80L) {
                                val index = (groupIndex shl 3) + slot
                                val key = zIndices.b[index]
                                if (key != (transition.d.value as gt8).f) {
                                    zIndices.e--
                                    val controlBytes = zIndices.a
                                    val capacity = zIndices.d
                                    val controlIndex = index shr 3
                                    // Bit offset of the slot's byte in its word, e.g. index 10 is
                                    // word 1, shift 16.
                                    val shift = (index and 7) shl 3
                                    // Mark the slot as deleted and mirror it into the cloned control bytes
                                    controlBytes[controlIndex] =
                                        (controlBytes[controlIndex] and (0xFFL shl shift).inv()) or (0xFEL shl shift)
                                    // With capacity 15, index 3 also writes word 2: ((3 - 7) and
                                    // 15) + 7 = 19, and 19 shr 3 = 2. Index 10 maps back to word
                                    // 1.
                                    controlBytes[(((index - 7) and capacity) + (capacity and 7)) shr 3] =
                                        controlBytes[controlIndex]
                                    zIndices.b[index] = null
                                }
                            }
                            group = group shr 8
                        }
                        // A partial group is the last one, so the scan ends here.
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (groupIndex == lastIndex) {
                        break
                    }
                    groupIndex++
                }
            }
        }
    }
}
