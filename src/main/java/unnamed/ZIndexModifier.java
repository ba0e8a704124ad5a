/*
 * Layout node that measures its single child with unchanged constraints and reports the child's
 * size as its own.
 */
package unnamed;

public final class ZIndexModifier extends androidx.compose.ui.Modifier.Node implements MeasureNode {
    public float zIndex;

    @Override
    public MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
        PlacedChild placeable = measurable.measureChild(constraints);
        // The placement receives this node itself rather than a copy of zIndex, and an empty map
        // is passed alongside the size.
        return scope.layout(placeable.width, placeable.height,
                EmptyMapValue.INSTANCE, new ZIndexPlacement(placeable, this));
    }

    @Override
    public String toString() {
        return StringBuilders.appendClosing(new StringBuilder("ZIndexModifier(zIndex="), zIndex, ')');
    }
}
