package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListBuilder3 {
    public final TypedHolder2 listState;

    public ItemListBuilder3() {
        this.listState = new TypedHolder2((byte) 26);
    }

    /**
     * Builds a new list holding the current items plus one block and stores it. An unset list
     * counts as empty, so the first call yields a single block.
     */
    public final void appendContent(OneArgFunction content) {
        TypedHolder2 holder = this.listState;
        ContentBlock[] contentBlocks = new ContentBlock[1];
        contentBlocks[0] = new ContentBlock(content);
        ListState listState = (ListState) holder.delegate;
        Object obj = listState.items;
        List list = (List) (obj == ListState.UNSET ? null : obj);

        Collection collection = (Collection) (list == null ? EmptyList.INSTANCE : list);
        ArrayList newItems = new ArrayList(collection.size() + contentBlocks.length);
        newItems.addAll(collection);
        CollectionUtils.addAll(newItems, (Object[]) contentBlocks);
        listState.setItems(newItems);
    }
}
