/*
 * Message type with a mode, a flag bit and two repeated lists, one of ProfileInfo and one of
 * SecondItem. A shared default instance is created and registered with LiteMessageBase when the
 * class loads. dispatchMethod answers the base class's numbered requests with an instance,
 * builder, layout or the default. Each setter checks whether its list is writable and swaps in its
 * own copy before writing.
 */
package unnamed;

import java.util.List;

public final class RepeatedEntryMessage extends LiteMessageBase {
   private boolean hasExtra;
   private int mode;
   private int bitField;
   private SliceableList firstItems;
   private SliceableList secondItems;
   private boolean isEnabled;
   private static final RepeatedEntryMessage DEFAULT_INSTANCE;

   static {
      DEFAULT_INSTANCE = new RepeatedEntryMessage();
      LiteMessageBase.registerDefault(RepeatedEntryMessage.class, DEFAULT_INSTANCE);
   }

   public static RepeatedEntryMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public RepeatedEntryMessage() {
      this.firstItems = EmptyProtoList.EMPTY;
      // Both fields start at the same EmptyProtoList.EMPTY instance. The setters' mutable check
      // decides whether a write goes to that list or to a fresh copy.
      this.secondItems = this.firstItems;
   }

   @Override
   public final Object dispatchMethod(int type) {
      // The request number is shifted down by one. So type 1 returns the byte 1, 3 the field
      // layout, 4 a new message, 5 a builder and 6 the shared default. Type 2 and any unlisted
      // number reach throw null, which raises a NullPointerException.
      switch (type - 1) {
         case 0:
            return (byte) 1;
         case 2: {
            Object[] fieldInfo = {"", "", "", ProfileInfo.class, "", SecondItem.class, "", ""};
            // The layout object is rebuilt on every call and refers to the shared default
            // instance.
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", fieldInfo);
         }
         case 3:
            return new RepeatedEntryMessage();
         case 4:
            return new ItemListBuilder();
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }

   public final boolean hasFlag() {
      // Only the lowest bit of bitField is read, so bitField 3 gives true and 2 gives false.
      return (this.bitField & 1) != 0;
   }

   public final int getMode() {
      return this.mode;
   }

   public final List getFirstItems() {
      return this.firstItems;
   }

   public final int getFirstItemCount() {
      return this.firstItems.size();
   }

   public final ProfileInfo getFirstItem(int index) {
      return (ProfileInfo) this.firstItems.get(index);
   }

   public final SliceableList getSecondItems() {
      return this.secondItems;
   }

   public final int getSecondItemCount() {
      return this.secondItems.size();
   }

   public final SecondItem getSecondItem(int index) {
      return (SecondItem) this.secondItems.get(index);
   }

   public final void setFirstItem(int index, ProfileInfo value) {
      SliceableList items = this.firstItems;
      // An immutable list is replaced by a larger mutable copy first.
      if (!((MutableFlagList) items).mutable) {
         int size = items.size();
         // The copy gets capacity for twice the current size, e.g. 4 items leave room for 8. The
         // cast above assumes every stored list is a MutableFlagList.
         items = items.sliceFrom(size + size);
         this.firstItems = items;
      }

      // The index must already exist in the list, since set replaces an element rather than
      // appending one.
      items.set(index, value);
   }

   public final void setSecondItem(int index, SecondItem value) {
      SliceableList items = this.secondItems;
      // An immutable list is replaced by a larger mutable copy first.
      if (!((MutableFlagList) items).mutable) {
         int size = items.size();
         items = items.sliceFrom(size + size);
         this.secondItems = items;
      }

      // Because the write follows the swap, the value lands in this message's own copy and not in
      // the list it replaced.
      items.set(index, value);
   }
}
