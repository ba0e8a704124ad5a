/*
 * Measures list items for one page. For a given index it gets the key and content type, measures
 * the children with the stored policy, and wraps the result in a SegmentItem together with the
 * fixed spacing, cross-axis size and layout settings.
 */
package unnamed;

import java.util.List;

public final class ListItemMeasureSource extends BaseMeasureSource {
    public final fd7 measureScope;
    public final LayoutConfig layoutConfig;
    public final int spacing;
    public final int crossAxisSize;
    public final long constraintsKey;
    public final ItemProvider itemProvider;
    public final fd7 measurePolicy;
    public final int pageIndex;

    public ListItemMeasureSource(ItemProvider itemProvider, fd7 measureScope, int pageIndex, LayoutConfig layoutConfig, int spacing, int crossAxisSize, long constraintsKey) {
        super((byte) 4);

        this.measureScope = measureScope;
        this.layoutConfig = layoutConfig;
        this.spacing = spacing;
        this.crossAxisSize = crossAxisSize;
        this.constraintsKey = constraintsKey;
        this.itemProvider = itemProvider;
        // measurePolicy and measureScope always refer to the same object.
        this.measurePolicy = measureScope;
        this.pageIndex = pageIndex;
    }

    public final SegmentItem measureItem(int index, long constraints, int lane, int span, int crossAxisOffset) {
        ItemProvider provider = this.itemProvider;
        Object key = provider.keyAt(index);
        Object contentType = provider.content.typeAt(index);
        List placeables = measureChildren(this.measurePolicy, index, constraints);
        int mainAxisSize;
        // If the first check fails, the constraints must pass the second one, or failArgument is
        // called with the fixed-height message before the size is read.
        if (yt2.f(constraints)) {
            mainAxisSize = yt2.j(constraints);
        } else {
            if (!yt2.e(constraints)) {
                Preconditions2.failArgument("does not have fixed height");
            }
            mainAxisSize = yt2.i(constraints);
        }
        androidx.compose.ui.unit.LayoutDirection layoutDirection = this.measureScope.b.getLayoutDirection();
        // crossAxisOffset, lane, span and constraints come from the caller; every other argument
        // is per-source state set at construction.
        return new SegmentItem(index, key, mainAxisSize, crossAxisOffset, layoutDirection, this.spacing, this.crossAxisSize, placeables, this.constraintsKey, contentType, this.layoutConfig.slotConfig, constraints, lane, span);
    }
}
