/*
 * Exposes the keys of an immutable map as a set. Membership and size come from the map, while
 * iteration, copying and indexed access go through the key list, so the list and the map must
 * agree on the keys.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySetView extends ImmutableSetBase {
   public final transient ImmutableMapBase map;
   public final transient KeyList list;

   @Override
   public boolean isRandomAccess() {
      return true;
   }

   @Override
   public ImmutableListIterator createListIterator() {
      return this.list.listIterator(0);
   }

   @Override
   public ImmutableListBase backingList() {
      return this.list;
   }

   @Override
   public boolean contains(Object element) {
      // A key counts as present when the lookup yields a non-null value.
      return this.map.get(element) != null;
   }

   @Override
   public int copyInto(int offset, Object[] array) {
      return this.list.copyInto(offset, array);
   }

   @Override
   public Iterator iterator() {
      return this.createListIterator();
   }

   @Override
   public int size() {
      return this.map.size();
   }

   @Override
   public Object writeReplace() {
      return super.writeReplace();
   }

   public MapKeySetView(ImmutableMapBase map, KeyList list) {
      this.map = map;
      this.list = list;
   }
}
