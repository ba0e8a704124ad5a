/*
 * Builder over a CommandListMessage instance. Reads go straight to the instance, while every
 * mutator calls copyOnWrite before changing it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListBuilder2 extends MessageBuilder {
    public final List getItemsList() {
        // The returned list is read-only, so changes must go through the builder's mutators.
        return Collections.unmodifiableList(((CommandListMessage) instance).getItemsList());
    }

    public final int getItemsCount() {
        return ((CommandListMessage) instance).getItemsCount();
    }

    public final void setItem(int i, ItemBuilder builder) {
        copyOnWrite();
        ((CommandListMessage) instance).setItem(i, (CommandItem) builder.build());
    }

    public final void addItem(ItemBuilder builder) {
        copyOnWrite();
        ((CommandListMessage) instance).addItem((CommandItem) builder.build());
    }

    /**
     * The raw list is handed to the message as it is, without per-element checks here.
     */
    public final void addAllItems(ArrayList arrayList) {
        copyOnWrite();
        ((CommandListMessage) instance).addAllItems(arrayList);
    }

    public final void clearItems() {
        copyOnWrite();
        ((CommandListMessage) instance).clearItems();
    }

    public final String getTitle() {
        return ((CommandListMessage) instance).getTitle();
    }

    public final void setTitle(String str) {
        copyOnWrite();
        ((CommandListMessage) instance).setTitle(str);
    }

    public final void setSubtitle(String str) {
        copyOnWrite();
        ((CommandListMessage) instance).setSubtitle(str);
    }

    /**
     * Starts from the given message as the instance to read and edit.
     */
    public ItemListBuilder2(LiteMessage message) {
        super(message);
    }
}
