/*
 * Stateless insets: each getter rounds 0 dp through the supplied density, so the result follows
 * that converter's rounding. Every instance is equal to every other and shares one hash and one
 * text form.
 */
package unnamed;

/**
 * Insets that are zero on every side.
 */
public final class ZeroInsets implements InsetsSpec {

    @Override
    public final int getTop(DensityConverter density) {
        return density.roundToPx(0.0F);
    }

    @Override
    public final int getLeft(DensityConverter density, Direction layoutDirection) {
        return density.roundToPx(0.0F);
    }

    @Override
    public final int getBottom(DensityConverter density) {
        return density.roundToPx(0.0F);
    }

    @Override
    public final int getRight(DensityConverter density, Direction layoutDirection) {
        return density.roundToPx(0.0F);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZeroInsets)) {
            return false;
        }
        // The four DpValue checks compare constants, so any two ZeroInsets are equal, which keeps
        // the fixed hashCode consistent with equals.
        return DpValue.isEqual(0.0F, 0.0F) && DpValue.isEqual(0.0F, 0.0F) && DpValue.isEqual(0.0F, 0.0F) && DpValue.isEqual(0.0F, 0.0F);
    }

    @Override
    public final int hashCode() {
        // Combines four zero hashes with the 31 multiplier, giving the same value for every
        // instance.
        return Float.hashCode(0.0F) + FloatHasher.combine(0.0F, FloatHasher.combine(0.0F, Float.hashCode(0.0F) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // Sides are printed in the order left, top, right, bottom, each through dpToString.
        StringBuilder sb = new StringBuilder("Insets(left=");
        sb.append((Object) DpValue.dpToString(0.0F));
        sb.append(", top=");
        sb.append((Object) DpValue.dpToString(0.0F));
        sb.append(", right=");
        sb.append((Object) DpValue.dpToString(0.0F));
        sb.append(", bottom=");
        sb.append((Object) DpValue.dpToString(0.0F));
        sb.append(")");
        return sb.toString();
    }
}
