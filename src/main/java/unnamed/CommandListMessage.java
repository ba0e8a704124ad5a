/*
 * Holds a message with a title, a subtitle and a repeated list of CommandListItem entries, built
 * on the generic Host message base. Whether the title and subtitle are set is tracked by bits in
 * bitField0_. The item list starts as a shared empty list and is copied into a mutable one before
 * the first write. Builders come from the registered default instance, and dynamicMethod answers
 * the base class's numbered requests for the schema, new instances, builders and the default
 * instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CommandListMessage extends Host {
    /**
     * Bit 1 marks the title as set and bit 2 marks the subtitle; no other bits are read in this
     * class.
     */
    private int bitField0_;
    private int bitField1_;
    private String title_;
    private String subtitle_;
    private SliceableList items_;
    private static final CommandListMessage DEFAULT_INSTANCE;

    public CommandListMessage() {
        // Every new message shares the same empty list, and ensureItemsIsMutable replaces it
        // before any set or add.
        this.items_ = ArrayBackedList.emptyProtobufList;
        this.title_ = "";
        this.subtitle_ = "";
    }

    public static ItemListBuilder2 newBuilder() {
        return (ItemListBuilder2) DEFAULT_INSTANCE.newMutableInstance();
    }

    public static ItemListBuilder2 newBuilderFrom(
            CommandListMessage message) {
        // The builder comes from the default instance, and the fields of message are then merged
        // into it.
        BaseControls builder = DEFAULT_INSTANCE.newMutableInstance();
        builder.mergeFrom(message);
        return (ItemListBuilder2) builder;
    }

    public final boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final void setTitle(String title) {
        // A null title throws NullPointerException before the presence bit is set, so a failed
        // call leaves the message as it was.
        title.getClass();
        this.bitField0_ |= 1;
        this.title_ = title;
    }

    public final boolean hasSubtitle() {
        return (this.bitField0_ & 2) != 0;
    }

    public final String getSubtitle() {
        return this.subtitle_;
    }

    public final void setSubtitle(String subtitle) {
        subtitle.getClass();
        this.bitField0_ |= 2;
        this.subtitle_ = subtitle;
    }

    public final List getItemsList() {
        return this.items_;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final CommandListItem getItem(int index) {
        return (CommandListItem) this.items_.get(index);
    }

    public final void setItem(int index, CommandListItem item) {
        this.ensureItemsIsMutable();
        this.items_.set(index, item);
    }

    public final void addItem(CommandListItem item) {
        this.ensureItemsIsMutable();
        this.items_.add(item);
    }

    public final void addAllItems(ArrayList values) {
        this.ensureItemsIsMutable();
        BaseControls.addAll(values, this.items_);
    }

    public final void clearItems() {
        // Points back to the shared empty list instead of clearing in place, so a list object
        // already returned by getItemsList is not touched here.
        this.items_ = ArrayBackedList.emptyProtobufList;
    }

    public final void ensureItemsIsMutable() {
        SliceableList items = this.items_;
        // When the current list is not flagged mutable, sliceFrom is called with twice its size
        // and the result replaces it, e.g. 3 items give 6 and the empty list gives 0.
        if (!((MutableFlagList) items).isMutable) {
            int size = items.size();
            this.items_ = items.sliceFrom(size + size);
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request codes are shifted down by one: 1 returns the byte 1, 3 the field schema, 4 a
        // fresh message, 5 a builder and 6 the default instance. Code 2 and any other code reach
        // the default branch, where throw null raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{
                        "", "", CommandListItem.class, "", "", "", FieldVerifiers.itemKindVerifier
                };
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new CommandListMessage();
            case 4:
                return new ItemListBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        // Registering with Host lets the base class look the instance up by class, and newBuilder
        // and dynamicMethod both depend on DEFAULT_INSTANCE being set here.
        CommandListMessage defaultInstance = new CommandListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        Host.registerDefaultInstance(CommandListMessage.class, defaultInstance);
    }
}
