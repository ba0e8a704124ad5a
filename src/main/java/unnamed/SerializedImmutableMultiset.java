/*
 * Serialization form for an ImmutableMultiset that stores each distinct element once, next to its
 * count. readResolve adds those counts into a fresh MutableList and wraps it, or returns the
 * shared EMPTY multiset when nothing remains.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedImmutableMultiset implements Serializable {
  private static final long serialVersionUID = 0;
  final Object[] elements;
  final int[] counts;

  public SerializedImmutableMultiset(ImmutableMultiset multiset) {
    int distinct = multiset.entrySet().size();
    elements = new Object[distinct];
    counts = new int[distinct];
    int i = 0;
    for (Object item : multiset.entrySet()) {
      MultisetEntry entry = (MultisetEntry) item;
      elements[i] = entry.element;
      counts[i] = entry.getCount();
      i++;
    }
  }

  public Object readResolve() {
    int n = elements.length;
    MutableList multiset = new MutableList();
    multiset.ensureCapacity(n);
    for (int i = 0; i < elements.length; i++) {
      Object e = elements[i];
      int count = counts[i];
      if (count != 0) {
        // Throws a NullPointerException for a null element before it is counted.
        e.getClass();
        // Counts add to any existing count, so an element listed twice with counts 2 and 3 ends
        // with 5; zero counts are skipped above.
        multiset.setCount(multiset.countOf(e) + count, e);
      }
    }
    if (multiset.size == 0) {
      int flags = MultisetDefaults.flags;
      return ImmutableMultiset.EMPTY;
    }
    return new ImmutableMultiset(multiset);
  }
}
