/*
 * Array-backed builder that appends elements one at a time or in bulk and wraps its array as a
 * CommandButtonList of the current size.
 */
package unnamed;

import kotlin.ResultKt;

public final class VarargsArrayBuilder extends ArrayBasedBuilder {
    public VarargsArrayBuilder(int initialCapacity) {
        super(initialCapacity);
    }
 public final void addAll( Object... elements) {
        int count = elements.length;
        // Elements are checked before capacity is reserved and before anything is copied into
        // contents.
        ResultKt.checkElementsNotNull(count, elements);
        ensureCapacity(count);
        System.arraycopy(elements, 0, contents, size, count);
        size += count;
    }

    public final CommandButtonList build() {
        // forceCopy is set before the backing array itself is handed, together with size, to
        // AbstractImmutableList.
        forceCopy = true;
        Object[] array = contents;
        return AbstractImmutableList.asImmutableList(size, array);
    }
    @Override
    public final Builder2 append(Object element) {
        add(element);
        return this;
    }
}
