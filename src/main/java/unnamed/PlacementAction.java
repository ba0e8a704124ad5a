/*
 * Captures a measurer, its measurables and a placeable map, so that a later call with a
 * LayoutPlacer places them in one step.
 */
package unnamed;

import kotlin.Unit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * One-argument function that places all measurables through the measurer and always returns
 * Unit.INSTANCE.
 */
public final class PlacementAction extends LambdaBase implements Function1 {
    final LayoutMeasurer $measurer;
    final List $measurables;
    final Map $placeableMap;

    /**
     * The map is kept by reference, so placeAll sees any entries added after construction.
     */
    public PlacementAction(LayoutMeasurer measurer, List list, LinkedHashMap linkedHashMap) {
        super(1);
        this.$measurer = measurer;
        this.$measurables = list;
        this.$placeableMap = linkedHashMap;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a LayoutPlacer throws ClassCastException here.
        LayoutPlacer placer = (LayoutPlacer) obj;
        $measurer.placeAll(placer, $measurables, $placeableMap);
        return Unit.INSTANCE;
    }
}
