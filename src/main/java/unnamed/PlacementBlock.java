/*
 * Placement callback that places every captured placeable at offset (0, 0), in list order; an
 * empty list places nothing.
 */
package unnamed;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class PlacementBlock extends LambdaBase implements OneArgFunction {
    final List<AbstractPositionedNode> $placeables;

    public PlacementBlock(ArrayList arrayList) {
        super(1);
        this.$placeables = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutPlacer layoutPlacer = (LayoutPlacer) obj;
        List list = this.$placeables;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            LayoutPlacer.place(layoutPlacer, (AbstractPositionedNode) list.get(i), 0, 0);
        }
        return Unit.INSTANCE;
    }
}
