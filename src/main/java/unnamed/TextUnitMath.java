package unnamed;

/**
 * Compose's TextUnit arithmetic on the packed long, as the decompiled Java calls it (TextUnit.times and its
 * checkArithmetic have hyphenated JVM names Java can't call): an Unspecified unit (type bits 0) can't take part.
 * R8 outlined times(Float) with the unit passed twice: once for the check, once for the value.
 */
public final class TextUnitMath {
    private TextUnitMath() {
    }

    public static void checkArithmetic(long textUnit) {
        if ((textUnit & 0xff00000000L) == 0L) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    public static float times(float factor, long checked, long textUnit) {
        checkArithmetic(checked);
        return DensityMath.getValue(textUnit) * factor;
    }
}
