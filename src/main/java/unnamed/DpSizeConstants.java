package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class DpSizeConstants {
    public static final long HUGE;
    public static final long LARGE;
    public static final long LARGE_PLUS;
    public static final long MASSIVE;
    public static final long MEDIUM;
    public static final long MEDIUM_LARGE;
    public static final long SMALL;
    public static final long SMALL_MEDIUM;
    public static final long TINY;
    public static final long XLARGE;
    public static final long XXLARGE;

    static {
        // Each constant is base times a factor, from 2.5 up, packed with base's unit bits. If
        // getValue(base) is 4, TINY is 2.5 × 4 = 10.
        long base = TextUnitKt.getSp(4);
        ContextMenuColors.checkArithmetic(base);
        // The mask keeps bits 32 to 39 of base, so every packed constant reuses base's unit bits.
        long unitType = 0xff00000000L & base;

        TINY = ContextMenuColors.pack(DensityMath.getValue(base) * 2.5F, unitType);
        SMALL = ContextMenuColors.pack(TextUnitMath.times(3.0F, base, base), unitType);
        SMALL_MEDIUM = ContextMenuColors.pack(TextUnitMath.times(3.5F, base, base), unitType);
        MEDIUM = ContextMenuColors.pack(TextUnitMath.times(4.0F, base, base), unitType);
        MEDIUM_LARGE = ContextMenuColors.pack(TextUnitMath.times(4.5F, base, base), unitType);
        LARGE = ContextMenuColors.pack(TextUnitMath.times(5.0F, base, base), unitType);
        LARGE_PLUS = ContextMenuColors.pack(TextUnitMath.times(5.5F, base, base), unitType);
        XLARGE = ContextMenuColors.pack(TextUnitMath.times(6.0F, base, base), unitType);
        XXLARGE = ContextMenuColors.pack(TextUnitMath.times(7.0F, base, base), unitType);

        ContextMenuColors.pack(TextUnitMath.times(8.0F, base, base), unitType);
        HUGE = ContextMenuColors.pack(TextUnitMath.times(9.0F, base, base), unitType);
        MASSIVE = ContextMenuColors.pack(TextUnitMath.times(10.0F, base, base), unitType);

        ContextMenuColors.pack(TextUnitMath.times(11.0F, base, base), unitType);
        ContextMenuColors.pack(TextUnitMath.times(12.0F, base, base), unitType);
        ContextMenuColors.pack(TextUnitMath.times(13.0F, base, base), unitType);
        ContextMenuColors.pack(TextUnitMath.times(14.0F, base, base), unitType);
        ContextMenuColors.pack(TextUnitMath.times(15.0F, base, base), unitType);
        ContextMenuColors.pack(TextUnitMath.times(16.0F, base, base), unitType);
        ContextMenuColors.pack(TextUnitMath.times(18.0F, base, base), unitType);

        ContextMenuColors.pack(TextUnitMath.times(22.0F, base, base), unitType);
        ContextMenuColors.pack(TextUnitMath.times(24.0F, base, base), unitType);
    }
}
