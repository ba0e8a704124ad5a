/*
 * Base for immutable hash sets. fromElements sizes an open-addressing table, removes duplicates by
 * linear probing, and returns an empty, singleton or table-backed set. hashCode sums element
 * hashes, so equal sets hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
   public static final int ZERO;
   public transient ImmutableList delegate;

   // Smallest power-of-two table size that keeps the load factor below 0.7.
   public static int tableSizeFor(int expectedSize) {
      // For 5 the loop starts at highestOneBit(4) = 4 and doubles to 8, and 8 × 0.7 = 5.6 covers
      // 5; 6 needs one more doubling, to 16. Inputs 0 and 1 count as 2, sizes below 2^30 that skip
      // the loop get 2^30, and 2^30 or more fails.
      int size = Math.max(expectedSize, 2);
      if (size < 751619276) {
         int tableSize = Integer.highestOneBit(size - 1);
         do {
            tableSize += tableSize;
         } while (tableSize * 0.7 < size);
         return tableSize;
      }
      if (size < 1073741824) {
         return 1073741824;
      }
      Checks.fail("collection too large");
      return 0;
   }

   // Deduplicates the first count elements in place and builds the matching set.
   public static ImmutableSet fromElements(int count, Object... elements) {
      if (count != 0) {
         if (count != 1) {
            int tableSize = tableSizeFor(count);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashCode = 0;
            int uniqueCount = 0;
            for (int index = 0; index < count; index++) {
               Object element = elements[index];
               // A null element is reported with its index and gives null instead of a set.
               if (element == null) {
                  io.sentry.f.b(StringHelpers.appendNumber(index, "at index "));
                  return null;
               }
               int elementHash = element.hashCode();
               int probe = HashMixer.smear(elementHash);
               // Probing starts from the smeared hash. An empty slot takes the element and moves
               // it to the front of elements, while an equal element is skipped as a duplicate.
               while (true) {
                  int slot = probe & mask;
                  Object existing = table[slot];
                  if (existing == null) {
                     elements[uniqueCount] = element;
                     table[slot] = element;
                     hashCode += elementHash;
                     uniqueCount++;
                     break;
                  }
                  if (existing.equals(element)) {
                     break;
                  }
                  probe++;
               }
            }
            Arrays.fill(elements, uniqueCount, count, null);
            if (uniqueCount == 1) {
               Object single = elements[0];
               Objects.requireNonNull(single);
               return new SingletonImmutableSet(single);
            }
            int halfTableSize = tableSize / 2;
            // Heavy duplication can leave the table over twice what the unique count needs, so the
            // set is rebuilt from the compacted prefix.
            if (tableSizeFor(uniqueCount) < halfTableSize) {
               return fromElements(uniqueCount, elements);
            }
            int length = elements.length;
            // The array is trimmed when the unique elements fill under three quarters of it. With
            // length 8 the cut-off is 4 + 2 = 6, so 5 unique elements are copied while 6 keep the
            // array.
            Object[] trimmed = uniqueCount < (length >> 1) + (length >> 2) ? Arrays.copyOf(elements, uniqueCount) : elements;
            return new ImmutableObjectSet(hashCode, mask, uniqueCount, trimmed, table);
         }
         Object single = elements[0];
         Objects.requireNonNull(single);
         return new SingletonImmutableSet(single);
      }
      return ImmutableObjectSet.EMPTY;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         // Two table-backed sets are rejected at once when this set's stored hash differs from the
         // other's hashCode(). Other pairs go on to size and containsAll, where a
         // NullPointerException or ClassCastException counts as unequal.
         if (!(other instanceof ImmutableSet) || !(this instanceof ImmutableObjectSet) || !(other instanceof ImmutableObjectSet)
               || ((ImmutableObjectSet)this).hashCodeValue == other.hashCode()) {
            if (other == this) {
               return true;
            }
            if (other instanceof Set) {
               Set otherSet = (Set)other;
               try {
                  if (this.size() == otherSet.size() && this.containsAll(otherSet)) {
                     return true;
                  }
               } catch (NullPointerException | ClassCastException ignored) {
               }
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      Iterator iterator = this.iterator();
      int hash = 0;
      while (iterator.hasNext()) {
         Object element = iterator.next();
         hash += element != null ? element.hashCode() : 0;
      }
      return hash;
   }

   static {
      ZERO = 0;
   }

   public ImmutableSet(byte marker) {
      super(marker);
   }
}
