package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListBuilder3 {
    public final kotlinx.coroutines.flow.MutableStateFlow listState;

    public ItemListBuilder3() {
        this.listState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    }

    /**
     * Builds a new list holding the current items plus one block and stores it. An unset list
     * counts as empty, so the first call yields a single block.
     */
    public final void appendContent(OneArgFunction content) {
        kotlinx.coroutines.flow.MutableStateFlow holder = this.listState;
        ContentBlock[] contentBlocks = new ContentBlock[1];
        contentBlocks[0] = new ContentBlock(content);
        List list = (List) holder.getValue();

        Collection collection = (Collection) (list == null ? EmptyList.INSTANCE : list);
        ArrayList newItems = new ArrayList(collection.size() + contentBlocks.length);
        newItems.addAll(collection);
        CollectionUtils.addAll(newItems, (Object[]) contentBlocks);
        holder.setValue(newItems);
    }
}
