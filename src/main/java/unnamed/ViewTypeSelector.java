/*
 * Maps an item index to a view type name: it looks up the item at that index and returns
 * "VideoView" for every item.
 */
package unnamed;

import java.util.List;

public final class ViewTypeSelector extends LambdaBase implements OneArgFunction {
    final List $items;

    public ViewTypeSelector(List list) {
        super(1);
        this.$items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        VideoViewData videoViewData = (VideoViewData) this.$items.get(intValue);
        return "VideoView";
    }
}
