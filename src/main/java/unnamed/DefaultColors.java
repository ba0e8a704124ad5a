/*
 * Supplies material3 g instances, reusing two shared ones for the default radius and color and
 * allocating a new one otherwise.
 */
package unnamed;

public abstract class DefaultColors {
    public static final ComposeStateFactory DEFAULT_SPEC;
    public static final androidx.compose.material3.g ENABLED_COLORS;
    public static final androidx.compose.material3.g DISABLED_COLORS;

    static {
        tsa lambda = new tsa((byte) 9);
        DEFAULT_SPEC = new ComposeStateFactory(lambda, (byte) 0);
        long color;
        // The two shared instances differ only in their boolean flag; both use a NaN radius and
        // ColorConstants.j.
        ENABLED_COLORS = new androidx.compose.material3.g(true, Float.NaN, color = ColorConstants.j);
        DISABLED_COLORS = new androidx.compose.material3.g(false, Float.NaN, color);
    }

    public static androidx.compose.material3.g createColors(float radius, int defaultsMask, long color, boolean bounded) {
        // Each bit of defaultsMask overrides one argument whatever was passed: bit 1 sets bounded
        // to true, bit 2 sets radius to NaN, bit 4 sets color to ColorConstants.j. Mask 7
        // therefore always returns ENABLED_COLORS, while mask 0 with radius 8 allocates a new
        // instance.
        if ((defaultsMask & 1) != 0) {
            bounded = true;
        }
        if ((defaultsMask & 2) != 0) {
            radius = Float.NaN;
        }
        if ((defaultsMask & 4) != 0) {
            color = ColorConstants.j;
        }
        // Default arguments reuse the shared instances.
        if (DpValue.isEqual(radius, Float.NaN) && ref.a(color, ColorConstants.j)) {
            if (bounded) {
                return ENABLED_COLORS;
            }
            return DISABLED_COLORS;
        }
        return new androidx.compose.material3.g(bounded, radius, color);
    }
}
