/*
 * Maps a list index to a display label. The element at that index is fetched and cast to
 * VideoViewData, so a bad index or a wrong element type still fails, but the label is the fixed
 * text "VideoView" for every item.
 */
package unnamed;

import java.util.List;

import ru.renritec.uikit.tv.views.videoview.VideoViewData;

public final class ItemLabelFunction extends LambdaBase implements OneArgFunction {
    final List $items;

    public ItemLabelFunction(List list) {
        super(1);
        this.$items = list;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        final int index = ((Number) obj).intValue();
        final VideoViewData videoViewData = (VideoViewData) this.$items.get(index);
        return "VideoView";
    }
}
