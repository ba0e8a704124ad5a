/*
 * Message with four repeated fields, items, tags, extras and options. Each starts as a shared
 * empty list and is copied into a mutable list the first time values are added to it. The static
 * block creates and registers one default instance, which getDefaultInstance, getInstance and
 * newBuilder all use, and dynamicMethod serves the operation codes the message runtime requests.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListMessage extends Host {
   private static final ListMessage DEFAULT_INSTANCE;
   private ServerDataSource items;
   private ServerDataSource tags;
   private SliceableList extras;
   private SliceableList options;

   static {
      // The default instance is created and registered with Host once, when the class is
      // initialized.
      ListMessage instance = new ListMessage();
      DEFAULT_INSTANCE = instance;
      Host.registerDefaultInstance(ListMessage.class, instance);
   }

   public ListMessage() {
      ServerDataSource emptyItems = ProtoArrayList.emptyList();
      this.items = emptyItems;
      this.tags = ProtoArrayList.emptyList();
      SliceableList emptyList = EmptyProtoList.INSTANCE;
      this.extras = emptyList;
      this.options = emptyList;
   }

   public static ListMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static QueueSessionWrapper newBuilder() {
      return (QueueSessionWrapper) DEFAULT_INSTANCE.createBuilder();
   }

   public static ListMessage getInstance() {
      return DEFAULT_INSTANCE;
   }

   public final void clearTags() {
      tags = ProtoArrayList.emptyList();
   }

   /**
    * Example: a frozen list of 4 elements is copied with capacity 8, the copy is stored back in
    * extras, and values are appended to it; a list that is already mutable is appended to in
    * place.
    */
   public final void addAllExtras(ArrayList values) {
      SliceableList extras = this.extras;
      // A frozen list is replaced by a mutable copy with doubled capacity before adding.
      if (!((MutableListBase) extras).mutable) {
         int size = extras.size();
         extras = extras.copyWithCapacity(size + size);
         this.extras = extras;
      }
      MessageCollections.addAll(values, extras);
   }

   /**
    * Clearing swaps in the shared empty list rather than emptying the current one, so the next add
    * starts from that list.
    */
   public final void clearExtras() {
      extras = EmptyProtoList.INSTANCE;
   }

   public final void addAllOptions(Iterable values) {
      SliceableList options = this.options;
      if (!((MutableListBase) options).mutable) {
         int size = options.size();
         options = options.copyWithCapacity(size + size);
         this.options = options;
      }
      MessageCollections.addAll(values, options);
   }

   public final void clearOptions() {
      options = EmptyProtoList.INSTANCE;
   }

   // Operation codes: 1 memoized state, 3 message info, 4 new message, 5 new builder, 6 default instance.
   @Override
   public final Object dynamicMethod(int method) {
      // Codes are shifted to zero-based indexes. Any code without a branch, such as 2 or 7,
      // reaches throw null, which raises a NullPointerException.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     throw null;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new QueueSessionWrapper();
            }
            return new ListMessage();
         }
         // The message info pairs the default instance with the field classes ItemMessage and
         // ProtoMessage2 listed in objects.
         Object[] objects = {"", "", "", ItemMessage.class, "", ProtoMessage2.class};
         return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      }
      return (byte) 1;
   }

   public final List getItemsList() {
      return items;
   }

   public final int getItemsCount() {
      return items.size();
   }

   public final List getTagsList() {
      return tags;
   }

   public final int getTagsCount() {
      return tags.size();
   }

   public final SliceableList getExtrasList() {
      return extras;
   }

   public final int getExtrasCount() {
      return extras.size();
   }

   public final List getOptionsList() {
      return options;
   }

   public final int getOptionsCount() {
      return options.size();
   }

   /**
    * items and tags are cast to ProtoArrayList for the copy, while extras and options copy through
    * SliceableList directly.
    */
   public final void addAllItems(Iterable values) {
      ServerDataSource items = this.items;
      if (!((MutableListBase) items).mutable) {
         int size = items.size();
         items = ((ProtoArrayList) items).copyWithCapacity(size + size);
         this.items = items;
      }
      MessageCollections.addAll(values, items);
   }

   public final void clearItems() {
      items = ProtoArrayList.emptyList();
   }

   public final void addAllTags(List values) {
      ServerDataSource tags = this.tags;
      if (!((MutableListBase) tags).mutable) {
         int size = tags.size();
         tags = ((ProtoArrayList) tags).copyWithCapacity(size + size);
         this.tags = tags;
      }
      MessageCollections.addAll(values, tags);
   }
}
