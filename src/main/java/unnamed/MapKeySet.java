/*
 * Read-only key view of an ObjectMap. Size and membership delegate to the map, and iteration walks
 * the map's root node.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends AbstractSetBase {
   public final ObjectMap map;

   public MapKeySet(ObjectMap immutableMap) {
      this.map = immutableMap;
   }


   @Override
   public final int getSize() {
      return map.size;
   }

   @Override
   public final boolean contains(Object element) {
      return map.containsKey(element);
   }

   @Override
   public final Iterator iterator() {
      RootNode root = this.map.root;
      // Each iterator gets a fresh array of eight cursors, so iterators share no traversal state.
      TrieCursor[] cursor = new TrieCursor[8];

      for(int i = 0; i < 8; ++i) {
         cursor[i] = new TrieCursorImpl((byte)0);
      }

      return new MapKeyIterator(root, cursor);
   }
}
