package unnamed;

import java.util.List;

/**
 * The colour stops of an inflated gradient: colours and their offsets, paired by index.
 * moved from unnamed/MultiTypeHolder3.java (left out): its kind-9 constructors
 * (the holder of androidx GradientColorInflaterCompat's ColorStops).
 */
public final class GradientColorStops {
    public final int[] colors;
    public final float[] offsets;

    /**
     * colors and offsets are paired by index. offsets needs at least as many elements as colors,
     * and a null element throws NullPointerException on unboxing.
     */
    public GradientColorStops(List colors, List offsets) {
        int size = colors.size();
        this.colors = new int[size];
        this.offsets = new float[size];
        for (int i = 0; i < size; ++i) {
            this.colors[i] = (Integer) colors.get(i);
            this.offsets[i] = (Float) offsets.get(i);
        }
    }

    /** Two stops at positions 0 and 1. */
    public GradientColorStops(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.offsets = new float[]{0.0F, 1.0F};
    }

    /** Three evenly spaced stops: 0, 0.5 and 1. */
    public GradientColorStops(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.offsets = new float[]{0.0F, 0.5F, 1.0F};
    }
}
