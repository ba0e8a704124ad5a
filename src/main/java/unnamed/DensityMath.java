package unnamed;

/**
 * Compose's TextUnit read from its packed long, as the decompiled Java calls it: the value is the low 32 bits
 * (a float), the unit type the bits above (TextUnit.getValue/getRawType, which Java can't call by name).
 */
public final class DensityMath {
    private DensityMath() {
    }

    public static float getValue(long textUnit) {
        return Float.intBitsToFloat((int) (textUnit & 0xffffffffL));
    }

    public static long getRawType(long textUnit) { return textUnit & 0xff00000000L; }
}
