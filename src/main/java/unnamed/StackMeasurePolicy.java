/*
 * Stacks all children in one box. Every child is measured with the same constraints, and the box
 * is sized from the largest centerX and centerY among them, clamped to the constraints. Only
 * variant 0 measures. The shared instance passes its message to the base handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StackMeasurePolicy extends AbstractThrowingHandler {
    public static final StackMeasurePolicy INSTANCE = new StackMeasurePolicy((byte) 0, "Undefined intrinsics block and it is required");
    public final byte variant;

    public StackMeasurePolicy(byte b, String str) {
        super(str);
        this.variant = b;
    }

    @Override
    public final SizedSurface measure(ViewFactory viewFactory, List list, long constraints) {
        switch (this.variant) {
            case 0:
                {
                    int size = list.size();
                    ConfigKeys configKeys = ConfigKeys.EMPTY;
                    SizedSurface surface;
                    // With no children, the box takes the constraints' minimum width and height
                    // and places nothing.
                    if (size != 0) {
                        int i = 0;
                        if (size != 1) {
                            ArrayList placeables = new ArrayList(list.size());
                            int count = list.size();
                            int maxWidth = 0;
                            int maxHeight = 0;
                            for (; i < count; i++) {
                                AbstractPositionedNode placeable = ((MeasurableChild) list.get(i)).measure(constraints);
                                // Example: children with centerX 40 and 60 and centerY 30 and 10
                                // give 60 by 30 before clamping.
                                maxWidth = Math.max(placeable.centerX, maxWidth);
                                maxHeight = Math.max(placeable.centerY, maxHeight);
                                placeables.add(placeable);
                            }
                            surface = viewFactory.createView(ConstraintClamp.clampWidth(maxWidth, constraints), ConstraintClamp.clampHeight(maxHeight, constraints), configKeys, new MultiPlaceablePlacer(placeables));
                        } else {
                            // A single child skips the list allocation and uses a single-child
                            // placer.
                            AbstractPositionedNode placeable = ((MeasurableChild) list.get(0)).measure(constraints);
                            surface = viewFactory.createView(ConstraintClamp.clampWidth(placeable.centerX, constraints), ConstraintClamp.clampHeight(placeable.centerY, constraints), configKeys, new SinglePlaceablePlacer(placeable));
                        }
                    } else {
                        surface = viewFactory.createView(ConstraintReader.minWidth(constraints), ConstraintReader.minHeight(constraints), configKeys, PlacementDefaults.EMPTY_PLACEMENT);
                    }
                    return surface;
                }
            default:
                // Every variant other than 0 throws here when asked to measure.
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }
}
