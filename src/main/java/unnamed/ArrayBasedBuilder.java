/*
 * A growable-array builder base: elements are written into contents at index size, and
 * ensureCapacity grows the array before each write. addAll copies a whole collection in one step
 * when it implements ArrayCopyable, and otherwise adds elements one at a time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBasedBuilder extends Builder2 {
  Object[] contents;

  int size;

  /** When set, the next capacity check copies the array even if it is large enough. */
  boolean forceCopy;

  public ArrayBasedBuilder(int capacity) {
    BufferUtil.checkNonnegative(capacity, "initialCapacity");
    this.contents = new Object[capacity];
    this.size = 0;
  }

  /**
   * Rejects null through getClass, which throws NullPointerException before the array or size is
   * touched.
   */
  public final void add(Object element) {
    element.getClass();
    ensureCapacity(1);
    Object[] contents = this.contents;
    int i = this.size;
    this.size = i + 1;
    contents[i] = element;
  }

  public final void addAll(Iterable elements) {
    if (elements instanceof Collection) {
      Collection<?> collection = (Collection<?>) elements;
      // Capacity is reserved before the copy, and contents is read only afterwards, so the copy
      // targets the grown array.
      ensureCapacity(collection.size());
      if (collection instanceof ArrayCopyable) {
        ArrayCopyable collection2 = (ArrayCopyable) collection;
        Object[] array = this.contents;
        // copyIntoArray writes from index size onward, and its return value becomes the new size;
        // for example, size 3 plus a 2-element collection gives 5.
        this.size = collection2.copyIntoArray(size, array);
        return;
      }
    }
    for (Object e : elements) addElement(e);
  }

  public final void ensureCapacity(int minCapacity) {
    Object[] contents = this.contents;
    // The argument counts extra slots, not a total: with size 3 and minCapacity 1, the request is
    // for 4 slots.
    int newCapacity = Builder2.expandedCapacity(contents.length, size + minCapacity);
    if (newCapacity > contents.length || forceCopy) {
      // Copying clears forceCopy, so each time the flag is set it forces exactly one copy.
      this.contents = Arrays.copyOf(this.contents, newCapacity);
      forceCopy = false;
    }
  }
}
