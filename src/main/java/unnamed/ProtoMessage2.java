/*
 * Lite protobuf-style message holding an optional int index and a repeated list of longs, with the
 * index's presence tracked in bit 1 of bitField0_. A shared default instance is registered in the
 * static block and serves as the template for newBuilder and dispatch.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage2 extends LiteMessage {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField0_;
    private int index_;
    private ServerDataSource item_ = PackedLongList.EMPTY;

    static {
        LiteMessage.registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    @Override
    public final Object dispatch(int i) {
        // Maps i - 1 to a message operation: 0 returns 1, 2 the message layout, 3 a new instance,
        // 4 a builder and 5 the default instance. Every other case throws NullPointerException
        // through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    /**
     * hasIndex reports whether setIndex was ever called, even with 0, which getIndex alone cannot
     * tell apart from unset.
     */
    public final boolean hasIndex() {
        return (this.bitField0_ & 1) != 0;
    }

    public final int getIndex() {
        return this.index_;
    }

    public final List getItemList() {
        return this.item_;
    }

    public final int getItemCount() {
        return this.item_.size();
    }

    public final long getItem(int i) {
        return ((PackedLongList) this.item_).getLong(i);
    }

    public final void setIndex(int i) {
        this.bitField0_ |= 1;
        this.index_ = i;
    }

    public final void addAllItems(List list) {
        ServerDataSource serverDataSource = this.item_;
        // Copy-on-write: a list that is not mutable, such as the shared EMPTY, is replaced by
        // mutableCopyWithCapacity(size + size) before adding, so size 3 gives capacity 6. This
        // keeps an immutable instance from being written to.
        if (!((MutableFlagList) serverDataSource).isMutable) {
            int size = serverDataSource.size();
            serverDataSource = ((PackedLongList) serverDataSource).mutableCopyWithCapacity(size + size);
            this.item_ = serverDataSource;
        }
        BaseControls.addAll(list, serverDataSource);
    }
}
