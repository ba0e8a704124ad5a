/*
 * Collects content blocks in a list held by a LifecycleCommandBuffer's live data, and appends one
 * wrapped block on each appendContent call.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ItemListBuilder3 {
    public final ru.renritec.dranevik.navigation.router.LifecycleCommandBuffer listState;

    public ItemListBuilder3() {
        this.listState = new ru.renritec.dranevik.navigation.router.LifecycleCommandBuffer();
    }

    public final void appendContent(OneArgFunction content) {
        androidx.lifecycle.MutableLiveData holder = this.listState.getBuffer();
        ru.renritec.dranevik.navigation.router.NavCommand[] contentBlocks = new ru.renritec.dranevik.navigation.router.NavCommand[1];
        // Wraps content as a NavCommand that passes the controller to content and returns Unit.
        contentBlocks[0] = controller -> {
            content.invoke(controller);
            return kotlin.Unit.INSTANCE;
        };
        List list = (List) holder.getValue();

        // A missing list counts as empty. The old items and the new block are copied into a new
        // list, and that list replaces the stored value instead of the old list being changed.
        Collection collection = (Collection) (list == null ? EmptyList.INSTANCE : list);
        ArrayList newItems = new ArrayList(collection.size() + contentBlocks.length);
        newItems.addAll(collection);
        CollectionUtils.addAll(newItems, (Object[]) contentBlocks);
        holder.setValue(newItems);
    }
}
