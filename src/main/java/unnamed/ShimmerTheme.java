/*
 * An immutable value describing a shimmer effect: animation spec, blend mode, rotation, shader
 * colors and their stops, and width. It defines value equality, a matching hash and a readable
 * string. The blend mode is stored as a byte, and the width is compared and printed through the
 * DpValue helpers.
 */
package unnamed;

import java.util.List;

public final class ShimmerTheme {
    public final AnimationSpec animationSpec;
    public final byte blendMode;
    public final float rotation;
    public final List shaderColors;
    public final List shaderColorStops;
    public final float shimmerWidth;

    public ShimmerTheme(AnimationSpec animationSpec, int blendMode, float rotation, List shaderColors, List shaderColorStops, float shimmerWidth) {
        this.animationSpec = animationSpec;
        // The int is narrowed to a byte, so only its low 8 bits are kept; 300, for example, is
        // stored as 44.
        this.blendMode = (byte) blendMode;
        this.rotation = rotation;
        this.shaderColors = shaderColors;
        this.shaderColorStops = shaderColorStops;
        this.shimmerWidth = shimmerWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof ShimmerTheme) {
            ShimmerTheme other = (ShimmerTheme) obj;
            // Rotation is compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f
            // differ. The two lists are compared element by element, in order.
            if (this.animationSpec.equals(other.animationSpec) && this.blendMode == other.blendMode && Float.compare(this.rotation, other.rotation) == 0 && this.shaderColors.equals(other.shaderColors) && this.shaderColorStops.equals(other.shaderColorStops)) {
                return DpValue.isEqual(this.shimmerWidth, other.shimmerWidth);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds in each field in the same order that equals checks them, multiplying by
        // 31 at each step. The width is added last through Float.hashCode.
        int hash = this.animationSpec.hashCode() * 31;
        int blend = j43.a(this.blendMode, hash, 31);
        int rot = FloatHasher.hash(this.rotation, blend, 31);
        int list1 = HashUtils.combine(rot, 31, this.shaderColors);
        int list2 = HashUtils.combine(list1, 31, this.shaderColorStops);
        return Float.hashCode(this.shimmerWidth) + list2;
    }

    @Override
    public final String toString() {
        // The blend mode and width are shown through helper formatters instead of their raw
        // numbers.
        return "ShimmerTheme(animationSpec=" + this.animationSpec + ", blendMode=" + CoroutineFailure.describe(blendMode) + ", rotation=" + this.rotation + ", shaderColors=" + this.shaderColors + ", shaderColorStops=" + this.shaderColorStops + ", shimmerWidth=" + DpValue.toDisplayString(this.shimmerWidth) + ")";
    }
}
