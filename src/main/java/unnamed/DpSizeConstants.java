/*
 * Builds a fixed ladder of text-unit sizes once, in the static initializer, from a 4 sp base. Each
 * public constant repacks the unit bits of that base with a scaled float value, so every size
 * shares the base's unit. The factors rise from 2.5 for TINY through 3, 3.5, 4, 4.5, 5, 5.5, 6 and
 * 7 to 9 for HUGE and 10 for MASSIVE.
 */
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
        // Every constant derives from this single value, so changing the 4 here rescales all sizes
        // at once while keeping their ratios.
        long base = TextUnitKt.getSp(4);
        TextUnitMath.checkArithmetic(base);
        // Masking with 0xff00000000L keeps only bits 32 to 39 of the packed base and clears its
        // low 32 value bits, so each pack call below pairs that same unit field with a new float.
        long unitType = 0xff00000000L & base;

        // TINY scales the value read by DensityMath.getValue directly instead of going through
        // TextUnitMath.times like the other constants.
        TINY = TextUnitKt.pack(unitType, DensityMath.getValue(base) * 2.5F);
        SMALL = TextUnitKt.pack(unitType, TextUnitMath.times(3.0F, base, base));
        SMALL_MEDIUM = TextUnitKt.pack(unitType, TextUnitMath.times(3.5F, base, base));
        MEDIUM = TextUnitKt.pack(unitType, TextUnitMath.times(4.0F, base, base));
        MEDIUM_LARGE = TextUnitKt.pack(unitType, TextUnitMath.times(4.5F, base, base));
        LARGE = TextUnitKt.pack(unitType, TextUnitMath.times(5.0F, base, base));
        LARGE_PLUS = TextUnitKt.pack(unitType, TextUnitMath.times(5.5F, base, base));
        XLARGE = TextUnitKt.pack(unitType, TextUnitMath.times(6.0F, base, base));
        XXLARGE = TextUnitKt.pack(unitType, TextUnitMath.times(7.0F, base, base));

        TextUnitKt.pack(unitType, TextUnitMath.times(8.0F, base, base));
        HUGE = TextUnitKt.pack(unitType, TextUnitMath.times(9.0F, base, base));
        MASSIVE = TextUnitKt.pack(unitType, TextUnitMath.times(10.0F, base, base));

        TextUnitKt.pack(unitType, TextUnitMath.times(11.0F, base, base));
        TextUnitKt.pack(unitType, TextUnitMath.times(12.0F, base, base));
        TextUnitKt.pack(unitType, TextUnitMath.times(13.0F, base, base));
        TextUnitKt.pack(unitType, TextUnitMath.times(14.0F, base, base));
        TextUnitKt.pack(unitType, TextUnitMath.times(15.0F, base, base));
        TextUnitKt.pack(unitType, TextUnitMath.times(16.0F, base, base));
        TextUnitKt.pack(unitType, TextUnitMath.times(18.0F, base, base));

        TextUnitKt.pack(unitType, TextUnitMath.times(22.0F, base, base));
        TextUnitKt.pack(unitType, TextUnitMath.times(24.0F, base, base));
    }
}
