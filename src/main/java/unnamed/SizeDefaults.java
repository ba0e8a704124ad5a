package unnamed;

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
        long packed = ContextMenuColors.ofInt(4);
        ContextMenuColors.checkPacked(packed);
        // Keeps only bits 32 to 39 of the base, which every packed size reuses unchanged.
        long maskedLow = packed & 0xFF00000000L;


        tinySize = ContextMenuColors.pack(PackedUnit.value(packed) * 3.0f, maskedLow);
        extraSmallSize = ContextMenuColors.pack(FloatHasher.multiply(4, packed, packed), maskedLow);
        smallSize = ContextMenuColors.pack(FloatHasher.multiply(5, packed, packed), maskedLow);
        mediumSize = ContextMenuColors.pack(FloatHasher.multiply(6, packed, packed), maskedLow);
        mediumLargeSize = ContextMenuColors.pack(FloatHasher.multiply(7, packed, packed), maskedLow);
        largeSize = ContextMenuColors.pack(FloatHasher.multiply(8, packed, packed), maskedLow);
        extraLargeSize = ContextMenuColors.pack(FloatHasher.multiply(9, packed, packed), maskedLow);
        ContextMenuColors.pack(FloatHasher.multiply(10, packed, packed), maskedLow);
        hugeSize = ContextMenuColors.pack(FloatHasher.multiply(12, packed, packed), maskedLow);

        ContextMenuColors.pack(FloatHasher.multiply(14, packed, packed), maskedLow);
        ContextMenuColors.pack(FloatHasher.multiply(18, packed, packed), maskedLow);
        ContextMenuColors.pack(FloatHasher.multiply(26, packed, packed), maskedLow);
    }
}
