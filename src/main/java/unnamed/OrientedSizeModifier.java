/*
 * Compose layout node that measures its child with the incoming constraints loosened along the
 * orientation's axis, and left unbounded there when fill is set. It then clamps the child's size
 * back into the original constraints. The setters change the fields in place, and the next measure
 * pass reads them.
 */
package unnamed;

public final class OrientedSizeModifier extends androidx.compose.ui.Modifier.Node implements MeasureModifier {
    public Orientation orientation;
    public boolean fill;
    public SuspendFunction2 alignment;

    public OrientedSizeModifier(final Orientation orientation, final boolean fill, final SuspendFunction2 alignment) {
        this.orientation = orientation;
        this.fill = fill;
        this.alignment = alignment;
    }

    public final void setAlignment(final SuspendFunction2 alignment) {
        this.alignment = alignment;
    }

    public final void setOrientation(final Orientation orientation) {
        this.orientation = orientation;
    }

    public final void setFill(final boolean fill) {
        this.fill = fill;
    }

    @Override
    public final SizedSurface measure(final ViewFactory hostView, final IntrinsicMeasureScope intrinsicScope, final long constraints) {
        // For Vertical the minimum width is kept and the minimum height drops to 0; Horizontal
        // does the reverse.
        int minWidth = this.orientation == Orientation.Vertical ? ConstraintsKt.getMinWidth(constraints) : 0;
        int minHeight = this.orientation == Orientation.Horizontal ? ConstraintsKt.getMinHeight(constraints) : 0;
        // Example: Horizontal with fill and an incoming width of 0..300 measures the child with
        // width up to Integer.MAX_VALUE; without fill the bound stays 300.
        final int maxWidth = this.orientation != Orientation.Vertical && this.fill ? Integer.MAX_VALUE : ConstraintsKt.getMaxWidth(constraints);
        final int maxHeight = this.orientation != Orientation.Horizontal && this.fill ? Integer.MAX_VALUE : ConstraintsKt.getMaxHeight(constraints);
        final MeasuredBox placeable = intrinsicScope.measure(
                ConstraintsFactoryKt.createConstraints(minWidth, maxWidth, minHeight, maxHeight)
        );

        // Clamping keeps the reported size inside the caller's constraints even when the child
        // grew past them, for example a 500 px child under a 300 px maximum reports 300.
        final int measuredWidth = Objects2.coerceIn(
                placeable.centerX,
                ConstraintsKt.getMinWidth(constraints),
                ConstraintsKt.getMaxWidth(constraints)
        );
        final int measuredHeight = Objects2.coerceIn(
                placeable.centerY,
                ConstraintsKt.getMinHeight(constraints),
                ConstraintsKt.getMaxHeight(constraints)
        );

        // LayoutPlacement receives the clamped size and the measured child for the placement step.
        return hostView.createView(measuredWidth, measuredHeight, ConfigKeys.EMPTY,
                new LayoutPlacement(
                        this,
                        measuredWidth,
                        placeable,
                        measuredHeight,
                        hostView
                )
        );
    }
}
