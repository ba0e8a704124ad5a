package unnamed;

import androidx.compose.ui.util.InlineClassHelperKt;

/**
 * Compose's {@code TextRange} members for the decompiled Java text-field code: TextRange is a value class over a
 * packed long (start in the high 32 bits, end in the low 32 bits, as {@code TextRangeKt.TextRange(start, end)}
 * packs them), and its getters compile to hyphenated names Java can't call.
 */
public final class TextRanges {
    /** Read by the decompiled code only for its class-init side effect; the value is never used. */
    public static final int rangeFlag = 0;

    private TextRanges() {
    }

    /** {@code TextRange.min}: the smaller of start and end. */
    public static int min(long range) {
        return Math.min(InlineClassHelperKt.unpackInt1(range), InlineClassHelperKt.unpackInt2(range));
    }

    /** {@code TextRange.max}: the larger of start and end. */
    public static int max(long range) {
        return Math.max(InlineClassHelperKt.unpackInt1(range), InlineClassHelperKt.unpackInt2(range));
    }

    /** {@code TextRange.equals}: value classes compare their packed values. */
    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
