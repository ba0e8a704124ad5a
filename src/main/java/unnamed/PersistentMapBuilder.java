/*
 * Mutable builder for an insertion-ordered map that stores each value in a LinkedEntry, holding
 * the keys before and after it, inside a PersistentHashMapBuilder. firstKey and lastKey mark the
 * chain's ends, so put appends at lastKey and remove relinks the neighbours of the removed key.
 * base caches the last built snapshot; each change clears it, and build either returns the cache
 * or creates a new PersistentMapSnapshot from the hash map and the two end keys.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PersistentMapBuilder extends AbstractMutableMap implements MapBuilder {
   /**
    * Null whenever the contents changed since the last build; the constructor starts with the
    * snapshot it came from, so an unchanged builder returns that same snapshot.
    */
   public PersistentMapSnapshot base;
   public Object firstKey;
   public Object lastKey;
   public final PersistentHashMapBuilder hashMap;

   @Override
   public final int getSize() {
      return this.hashMap.getSize();
   }

   @Override
   public final Set getKeys() {
      return new MapKeysView(this, (byte)1);
   }

   @Override
   public final Collection getValues() {
      return new MapValuesView(this, (byte)3);
   }

   @Override
   public final Set getEntries() {
      return new MapEntrySet(this, (byte)1);
   }

   public PersistentMapBuilder(PersistentMapSnapshot base) {
      this.base = base;
      this.firstKey = base.firstKey;
      this.lastKey = base.lastKey;
      PersistentMapImpl map = base.map;
      this.hashMap = new PersistentHashMapBuilder(map);
   }

   @Override
   public final boolean containsKey(Object key) {
      return this.hashMap.containsKey(key);
   }

   @Override
   public final Object get(Object key) {
      LinkedEntry entry = (LinkedEntry)this.hashMap.get(key);
      // Entries wrap values, so a missing key and a key stored with a null value both give null
      // here.
      return entry != null ? entry.value : null;
   }

   // Entries are chained through their previous and next keys; TYPE_TWO marks either end of the chain.
   @Override
   public final Object put(Object key, Object value) {
      // Replacing a value with the identical object returns early and keeps base, so building
      // again yields the same snapshot; any other put clears base.
      RemoteConfigSource end = RemoteConfigSource.TYPE_TWO;
      PersistentHashMapBuilder hashMap = this.hashMap;
      LinkedEntry entry = (LinkedEntry)hashMap.get(key);
      if (entry != null) {
         Object oldValue = entry.value;
         if (oldValue == value) {
            return value;
         }

         this.base = null;
         hashMap.put(key, new LinkedEntry(value, entry.previousKey, entry.nextKey));
         return oldValue;
      } else {
         this.base = null;
         if (this.isEmpty()) {
            this.firstKey = key;
            this.lastKey = key;
            hashMap.put(key, new LinkedEntry(value, end, end));
            return null;
         } else {
            // Appending C after A and B: B's entry is rewritten with next key C, C is stored with
            // previous B and next TYPE_TWO, then lastKey becomes C. The getClass call fails with
            // NullPointerException if lastKey has no entry.
            Object last = this.lastKey;
            Object lastValue = hashMap.get(last);
            lastValue.getClass();
            LinkedEntry lastEntry = (LinkedEntry)lastValue;
            hashMap.put(last, new LinkedEntry(lastEntry.value, lastEntry.previousKey, key));
            hashMap.put(key, new LinkedEntry(value, last, end));
            this.lastKey = key;
            return null;
         }
      }
   }

   @Override
   public final Object remove(Object key) {
      PersistentHashMapBuilder hashMap = this.hashMap;
      LinkedEntry removed = (LinkedEntry)hashMap.remove(key);
      if (removed == null) {
         return null;
      } else {
         Object next = removed.nextKey;
         Object previous = removed.previousKey;
         this.base = null;
         RemoteConfigSource end = RemoteConfigSource.TYPE_TWO;
         // Removing B from A, B, C rewrites A with next C and C with previous A; removing A
         // instead finds previous TYPE_TWO and moves firstKey to B.
         if (previous != end) {
            Object previousValue = hashMap.get(previous);
            previousValue.getClass();
            LinkedEntry previousEntry = (LinkedEntry)previousValue;
            hashMap.put(previous, new LinkedEntry(previousEntry.value, previousEntry.previousKey, next));
         } else {
            this.firstKey = next;
         }

         if (next != end) {
            Object nextValue = hashMap.get(next);
            nextValue.getClass();
            LinkedEntry nextEntry = (LinkedEntry)nextValue;
            hashMap.put(next, new LinkedEntry(nextEntry.value, previous, nextEntry.nextKey));
         } else {
            this.lastKey = previous;
         }

         return removed.value;
      }
   }

   @Override
   public final boolean remove(Object key, Object value) {
      LinkedEntry entry = (LinkedEntry)this.hashMap.get(key);
      // Removes only when the current value equals the given one by CommonUtils.areEqual; a
      // missing key returns false.
      if (entry != null && CommonUtils.areEqual(entry.value, value)) {
         this.remove(key);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void clear() {
      PersistentHashMapBuilder hashMap = this.hashMap;
      // An already empty map keeps its cached snapshot, since clearing changes nothing.
      if (!hashMap.isEmpty()) {
         this.base = null;
      }

      hashMap.clear();
      RemoteConfigSource end = RemoteConfigSource.TYPE_TWO;
      // Both ends become the sentinel, the same marker that put and remove use for chain ends.
      this.firstKey = end;
      this.lastKey = end;
   }

   public final PersistentHashMapBuilder getHashMap() {
      return this.hashMap;
   }

   @Override
   public final TypedMarker build() {
      PersistentMapSnapshot base = this.base;
      if (base != null) {
         return base;
      } else {
         PersistentMapImpl map = this.hashMap.build();
         return this.base = new PersistentMapSnapshot(this.firstKey, this.lastKey, map);
      }
   }

   @Override
   public final int hashCode() {
      return this.entrySet().hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof Map) {
         PersistentHashMapBuilder hashMap = this.hashMap;
         int size = hashMap.getSize();
         Map map = (Map)other;
         // Different sizes end the check early; for the four persistent map kinds, the hash trees
         // are compared with root.equalsWith and a policy chosen for the other map's type.
         if (size != map.size()) {
            return false;
         } else if (map instanceof PersistentMapSnapshot) {
            return hashMap.root.equalsWith(((PersistentMapSnapshot)other).map.node, EqualityPolicies.PERSISTENT_MAP_POLICY);
         } else if (map instanceof PersistentMapBuilder) {
            return hashMap.root.equalsWith(((PersistentMapBuilder)other).hashMap.root, EqualityPolicies.BUILDER_POLICY);
         } else if (map instanceof PersistentMapImpl) {
            return hashMap.root.equalsWith(((PersistentMapImpl)other).node, EqualityPolicies.MAP_POLICY);
         } else if (map instanceof PersistentHashMapBuilder) {
            return hashMap.root.equalsWith(((PersistentHashMapBuilder)other).root, EqualityPolicies.HASH_BUILDER_POLICY);
         } else if (this.getSize() == map.size()) {
            if (map.isEmpty()) {
               return true;
            }

            // For any other Map, every entry of that map must be found in this one; with equal
            // sizes that makes the maps equal.
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
               if (!MapEntryUtils.containsEntry(this, (Map.Entry)iterator.next())) {
                  return false;
               }
            }

            return true;
         } else {
            Checks.fail("Failed requirement.");
            return false;
         }
      } else {
         return false;
      }
   }
}
