/*
 * Immutable value holding a stroke, an inset in dp and a shape, with equality, hashing and string
 * form based on all three fields. DEFAULT has a zero-width stroke in the default color, zero inset
 * and the context-menu shape.
 */
package unnamed;

public final class Border {
    public static final Border DEFAULT = new Border(StrokeFactory.of(0.0f, ColorConstants.DEFAULT_COLOR), 0.0f, ContextMenuColors.SHAPE);
    public final StrokeSpec stroke;
    public final float inset;
    public final suc shape;

    public Border(StrokeSpec strokeSpec, suc shape, int i) {
        // If bit value 4 is set in the mask, SpacingTokens.defaultShape replaces the given shape.
        // The inset is always 0 through this constructor.
        this(strokeSpec, 0.0f, (i & 4) != 0 ? SpacingTokens.defaultShape : shape);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Border.class != obj.getClass()) {
            return false;
        }
        Border border = (Border) obj;
        // The inset is compared with DpValue.isEqual rather than ==.
        if (Objects2.areEqual(this.stroke, border.stroke) && DpValue.isEqual(this.inset, border.inset)) {
            return Objects2.areEqual(this.shape, border.shape);
        }
        return false;
    }

    public final int hashCode() {
        return this.shape.hashCode() + FloatHasher.combine(this.inset, this.stroke.hashCode() * 31, 31);
    }

    public final String toString() {
        return "Border(border=" + this.stroke + ", inset=" + DpValue.format(this.inset) + ", shape=" + this.shape + ")";
    }

    public Border(StrokeSpec strokeSpec, float f, suc shape) {
        this.stroke = strokeSpec;
        this.inset = f;
        this.shape = shape;
    }
}
