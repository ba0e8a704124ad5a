/*
 * Placement block that places each collected node with a layer at relative offset (0, 0), in list
 * order, and returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlaceablesPlacer extends LambdaBase implements OneArgFunction {
    final List<AbstractPositionedNode> $placeables;

    public PlaceablesPlacer(ArrayList list) {
        this.$placeables = list;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutPlacer scope = (LayoutPlacer) o;
        List<AbstractPositionedNode> list;
        List list1 = list = this.$placeables;
        // Size is read once and the list is walked by index, so nodes are placed from first to
        // last without an iterator.
        int size = ((Collection) list).size();
        for (int i = 0; i < size; i++) {
            LayoutPlacer.placeRelativeWithLayer(scope, (AbstractPositionedNode) list1.get(i), 0, 0);
        }
        return Unit.INSTANCE;
    }
}
