/*
 * Builder over a RepeatedEntryMessage with two repeated fields, offering count, get and set by
 * index for each. Getters read the current instance directly. Setters first call copyOnWrite, so
 * the change lands in the builder's own mutable copy rather than the shared default instance it
 * starts from, and then store the built item at the index.
 */
package unnamed;

public final class ItemListBuilder extends MessageBuilder {
    public ItemListBuilder() {
        super(RepeatedEntryMessage.getDefaultInstance());
    }

    public final int getTypeCount() {
        return ((RepeatedEntryMessage) this.instance).getFirstItemCount();
    }

    public final ProfileInfo getType(int i10) {
        return ((RepeatedEntryMessage) this.instance).getFirstItem(i10);
    }

    public final void setType(int i10, ProfileInfoBuilder profileInfoBuilder) {
        copyOnWrite();
        ((RepeatedEntryMessage) this.instance).setFirstItem(i10, (ProfileInfo) profileInfoBuilder.build());
    }

    public final int getEntryCount() {
        return ((RepeatedEntryMessage) this.instance).getSecondItemCount();
    }

    public final SecondItem getEntry(int i10) {
        return ((RepeatedEntryMessage) this.instance).getSecondItem(i10);
    }

    public final void setEntry(int i10, SecondItemBuilder builder) {
        copyOnWrite();
        ((RepeatedEntryMessage) this.instance).setSecondItem(i10, (SecondItem) builder.build());
    }
}
