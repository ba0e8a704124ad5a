package unnamed;

/**
 * The value part of Compose's TextUnit.times(Float) (R8 outlined it with the unit passed twice: once for the
 * arithmetic check, once for the value): an Unspecified unit can't be multiplied.
 */
public final class TextUnitMath {
    private TextUnitMath() {
    }

    public static float times(float factor, long checked, long textUnit) {
        if ((checked & 0xff00000000L) == 0L) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
        return DensityMath.getValue(textUnit) * factor;
    }
}
