/*
 * Computes shared layout constants once, in static initialisation. These are a NaN pair that marks
 * an unspecified size, a pair of converter functions, and a minimum size of 0.01 in both halves,
 * which is also wrapped as the minimum constraints.
 */
package unnamed;

public abstract class LayoutDefaults {
    public static final long MinimumSize;

    public static final FloatPairVector UnspecifiedSize;

    public static final ConverterPair DefaultTween;

    public static final AnimationDefaults MinimumConstraints;

    static {
        UnspecifiedSize = new FloatPairVector(Float.NaN, Float.NaN);

        ConverterPair pair1 = new ConverterPair(new FloatConverterFunction((byte) 26), new FloatConverterFunction((byte) 27));
        DefaultTween = pair1;

        int packX = Float.floatToRawIntBits(0.01f);
        int packY = packX;
        // The high 32 bits hold the first float's raw bits and the low 32 the second's. Masking
        // the low half with 0xFFFFFFFFL stops its sign extension from overwriting the high half.
        MinimumSize = ((long) packX << 32) | (packY & 0xFFFFFFFFL);
        MinimumConstraints = new AnimationDefaults(new PackedOffset(MinimumSize));
    }
}
