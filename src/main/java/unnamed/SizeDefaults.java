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
        // Every size derives from this one base value: tinySize is three times it, the others pass
        // factors 4 to 9 and 12 to FloatHasher.multiply.
        long packed = TextUnitKt.getSp(4);
        ContextMenuColors.checkPacked(packed);
        // Keeps only bits 32 to 39 of the base, which every packed size reuses unchanged.
        long maskedLow = packed & 0xFF00000000L;


        tinySize = TextUnitKt.pack(maskedLow, PackedUnit.value(packed) * 3.0f);
        extraSmallSize = TextUnitKt.pack(maskedLow, FloatHasher.multiply(4, packed, packed));
        smallSize = TextUnitKt.pack(maskedLow, FloatHasher.multiply(5, packed, packed));
        mediumSize = TextUnitKt.pack(maskedLow, FloatHasher.multiply(6, packed, packed));
        mediumLargeSize = TextUnitKt.pack(maskedLow, FloatHasher.multiply(7, packed, packed));
        largeSize = TextUnitKt.pack(maskedLow, FloatHasher.multiply(8, packed, packed));
        extraLargeSize = TextUnitKt.pack(maskedLow, FloatHasher.multiply(9, packed, packed));
        TextUnitKt.pack(maskedLow, FloatHasher.multiply(10, packed, packed));
        hugeSize = TextUnitKt.pack(maskedLow, FloatHasher.multiply(12, packed, packed));

        TextUnitKt.pack(maskedLow, FloatHasher.multiply(14, packed, packed));
        TextUnitKt.pack(maskedLow, FloatHasher.multiply(18, packed, packed));
        TextUnitKt.pack(maskedLow, FloatHasher.multiply(26, packed, packed));
    }
}
