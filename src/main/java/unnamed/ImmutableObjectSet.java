/*
 * Immutable set whose elements sit in order in an array, with a separate open-addressed table for
 * membership tests. contains smears the element hash with nla.c0 and probes linearly, wrapping
 * with hashMask. Iteration goes through a list built lazily from the array.
 */
package unnamed;

import java.util.Iterator;

/**
 * Immutable hash set keeping its elements in an array plus an open-addressed lookup table.
 */
public final class ImmutableObjectSet extends rxg {
  public static final Object[] EMPTY_ARRAY = new Object[0];
  public static final ImmutableObjectSet EMPTY =
      new ImmutableObjectSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);

  public final transient Object[] elements;
  public final transient int hashCode;

  public final transient Object[] hashTable;
  /**
   * Each probe index is ANDed with this mask; with mask 7, for example, the probe wraps from 7
   * back to 0.
   */
  public final transient int hashMask;

  public ImmutableObjectSet(
      int hashCode, int hashMask, int size1, Object[] elements, Object[] hashTable) {
    super((byte) 1);
    this.elements = elements;
    this.hashCode = hashCode;
    this.hashTable = hashTable;
    this.hashMask = hashMask;
    this.size = size1;
  }

  public final transient int size;

  @Override
  public final Iterator iterator() {
    // The list is built once from the first size elements and cached in the inherited field d for
    // later calls.
    kxg list = this.d;
    if (list == null) {
      list = kxg.T(size, elements);
      this.d = list;
    }
    return list.listIterator(0);
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  public final int H() {
    return 0;
  }

  @Override
  public final Object[] R() {
    // Returns the backing array itself, not a copy.
    return elements;
  }

  @Override
  public final int f() {
    return size;
  }

  @Override
  public final int a(Object[] dst) {
    // dst must have room for size elements starting at index 0.
    System.arraycopy(elements, 0, dst, 0, size);
    return size;
  }

  @Override
  public final boolean contains(Object target) {
    // A null target never matches, and the empty set's zero-length table is never probed.
    return target != null && hashTable.length != 0 && contains(target, nla.c0(target.hashCode()));
  }

  // Linear probing from the smeared hash until the element or an empty slot is found.
  private boolean contains(Object target, int index) {
    // The loop ends only at a match or at a null slot, so the table needs at least one null slot.
    for (int i = index; true; i++) {
      i = i & hashMask;
      Object candidate = hashTable[i];
      if (candidate == null) {
        return false;
      } else if (candidate.equals(target)) {
        return true;
      }
    }
  }

  @Override
  public final int hashCode() {
    return hashCode;
  }
}
