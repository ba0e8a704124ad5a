/*
 * Precomputes a ladder of text sizes from a 4.sp base: each public field packs the base's unit
 * bits with a value computed from the base and a factor, running 3, 4, 5, 6, 7, 8, 9 and 12 for
 * the eight fields in order.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class SizeDefaults {
    public static final long tinySize;
    public static final long extraSmallSize;
    public static final long smallSize;
    public static final long mediumSize;
    public static final long mediumLargeSize;
    public static final long largeSize;
    public static final long extraLargeSize;
    public static final long hugeSize;

    static {
        long packed = TextUnitKt.getSp(4);
        TextUnitMath.checkArithmetic(packed);
        // Masking with 0xFF00000000 keeps bits 32 to 39, the unit-type field of a Compose
        // TextUnit, so every packed size keeps the base's sp unit.
        long maskedLow = packed & 0xFF00000000L;


        tinySize = TextUnitKt.pack(maskedLow, DensityMath.getValue(packed) * 3.0f);
        extraSmallSize = TextUnitKt.pack(maskedLow, TextUnitMath.times(4, packed, packed));
        smallSize = TextUnitKt.pack(maskedLow, TextUnitMath.times(5, packed, packed));
        mediumSize = TextUnitKt.pack(maskedLow, TextUnitMath.times(6, packed, packed));
        mediumLargeSize = TextUnitKt.pack(maskedLow, TextUnitMath.times(7, packed, packed));
        largeSize = TextUnitKt.pack(maskedLow, TextUnitMath.times(8, packed, packed));
        extraLargeSize = TextUnitKt.pack(maskedLow, TextUnitMath.times(9, packed, packed));
        TextUnitKt.pack(maskedLow, TextUnitMath.times(10, packed, packed));
        hugeSize = TextUnitKt.pack(maskedLow, TextUnitMath.times(12, packed, packed));

        TextUnitKt.pack(maskedLow, TextUnitMath.times(14, packed, packed));
        TextUnitKt.pack(maskedLow, TextUnitMath.times(18, packed, packed));
        TextUnitKt.pack(maskedLow, TextUnitMath.times(26, packed, packed));
    }
}
