/*
 * Layout modifier node that sizes its child to a fixed width-to-height ratio held in scale.
 * measure tries four candidate sizes first in strict mode, where each must fit the incoming
 * constraints, then the same four relaxed. The first nonzero candidate becomes exact constraints
 * for the child; if none is found, the child gets the original constraints. Intrinsic sizes follow
 * from the given dimension through the same ratio. Candidates pack width into the high 32 bits and
 * height into the low 32, with 0 meaning none.
 */
package unnamed;

public final class ScaledMeasurePolicy extends ModifierNode implements MeasureModifier {
    /**
     * Width over height: width = height * scale and height = width / scale. At scale 2, height 50
     * maps to width 100.
     */
    public float scale;

    public final long heightToWidthConstraint(boolean strict, long constraints) {
        int height = ConstraintValues.fixedHeight(constraints);
        // A MAX_VALUE height is skipped, since no finite width can be derived from it.
        if (height != Integer.MAX_VALUE) {
            int width = Math.round(height * this.scale);
            if (width > 0 && (!strict || ConstraintUtils.fits(width, height, constraints))) {
                // Packing example: width 100 and height 50 give (100L << 32) | 50. The mask stops
                // the height from sign-extending into the width bits.
                return (long) width << 32 | height & 0xFFFFFFFFL;
            }
        }
        return 0L;
    }

    public final long widthToHeightConstraint(boolean strict, long constraints) {
        int width = ConstraintValues.fixedWidth(constraints);
        if (width != Integer.MAX_VALUE) {
            // Rounds to nearest: width 101 at scale 2 gives 50.5, which rounds to 51.
            int height = Math.round(width / this.scale);
            if (height > 0 && (!strict || ConstraintUtils.fits(width, height, constraints))) {
                return (long) width << 32 | height & 0xFFFFFFFFL;
            }
        }
        return 0L;
    }

    public final long scaledWidthConstraint(boolean strict, long constraints) {
        // Uses the minimum height as the base dimension with no unbounded check; the width follows
        // from the ratio.
        int height = ConstraintValues.minHeight(constraints);
        int width = Math.round(height * this.scale);
        if (width > 0 && (!strict || ConstraintUtils.fits(width, height, constraints))) {
            return (long) width << 32 | height & 0xFFFFFFFFL;
        }
        return 0L;
    }

    public final long scaledHeightConstraint(boolean strict, long constraints) {
        // Mirror of the method above, starting from the minimum width and deriving the height.
        int minWidth = ConstraintValues.minWidth(constraints);
        int height = Math.round(minWidth / this.scale);
        if (height > 0 && (!strict || ConstraintUtils.fits(minWidth, height, constraints))) {
            return (long) minWidth << 32 | height & 0xFFFFFFFFL;
        }
        return 0L;
    }

    @Override
    public final int maxIntrinsicHeight(SizingScope scope, ChildMeasurable measurable, int width) {
        // A bounded width gives the height by the ratio without asking the child; only an
        // unbounded width defers to the child's own intrinsic height.
        return width != Integer.MAX_VALUE ? Math.round(width / this.scale) : measurable.maxIntrinsicHeight(width);
    }

    @Override
    public final int minIntrinsicHeight(SizingScope scope, ChildMeasurable measurable, int width) {
        return width != Integer.MAX_VALUE ? Math.round(width / this.scale) : measurable.minIntrinsicHeight(width);
    }

    @Override
    public final int minIntrinsicWidth(SizingScope scope, ChildMeasurable measurable, int height) {
        // Same rule across the other axis: a bounded height gives the width by the ratio.
        return height != Integer.MAX_VALUE ? Math.round(height * this.scale) : measurable.minIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicWidth(SizingScope scope, ChildMeasurable measurable, int height) {
        return height != Integer.MAX_VALUE ? Math.round(height * this.scale) : measurable.maxIntrinsicWidth(height);
    }

    @Override
    public final SizedSurface measure(ViewFactory measureScope, ChildMeasurable measurable, long constraints) {
        long size;
        // Within each mode the order is fixed width, fixed height, minimum width, then minimum
        // height, so a bounded width wins over a bounded height when both qualify.
        long firstSize = widthToHeightConstraint(true, constraints);
        // Strict attempts first, then relaxed ones; a zero result means no fitting size
        if (SizeValues.isEqual(firstSize, 0L)) {
            size = heightToWidthConstraint(true, constraints);
            if (SizeValues.isEqual(size, 0L)) {
                size = scaledHeightConstraint(true, constraints);
                if (SizeValues.isEqual(size, 0L)) {
                    size = scaledWidthConstraint(true, constraints);
                    if (SizeValues.isEqual(size, 0L)) {
                        // Relaxed attempts skip the fit check, so a result here may fall outside
                        // the incoming constraints; only a rounded size of zero or less is
                        // rejected.
                        size = widthToHeightConstraint(false, constraints);
                        if (SizeValues.isEqual(size, 0L)) {
                            size = heightToWidthConstraint(false, constraints);
                            if (SizeValues.isEqual(size, 0L)) {
                                size = scaledHeightConstraint(false, constraints);
                                if (SizeValues.isEqual(size, 0L)) {
                                    size = scaledWidthConstraint(false, constraints);
                                    if (SizeValues.isEqual(size, 0L)) {
                                        size = 0L;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            size = firstSize;
        }
        if (!SizeValues.isEqual(size, 0L)) {
            int width = (int) (size >> 32);
            // The cast to int keeps only the low 32 bits, which hold the height.
            int height = (int) (size & 0xFFFFFFFF);
            boolean widthValid = width >= 0 & height >= 0;
            if (!widthValid) {
                ArgumentErrors.raise("width and height must be >= 0");
            }
            // Min and max are equal on each axis, forcing the child to exactly the chosen size,
            // for example 100 by 50.
            constraints = ConstraintBuilder.createConstraints(width, width, height, height);
        }

        // With no candidate, the child is measured against the original constraints unchanged.
        PositionedNode candidate = measurable.measure(constraints);
        int verticalRange = candidate.centerX;
        int horizontalRange = candidate.centerY;

        // The child's centerX and centerY are passed as the layout's two dimensions, and the child
        // is placed through a PlacementBlock.
        return measureScope.createView(verticalRange, horizontalRange, ConfigKeys.DEFAULT, new PlacementBlock(candidate, (byte) 0));
    }

}
