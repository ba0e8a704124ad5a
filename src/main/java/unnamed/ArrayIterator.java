/*
 * Walks a fixed Object array as a list iterator, moving the cursor kept by the base class and
 * throwing through ExceptionThrower when no element remains in the requested direction.
 */
package unnamed;

import kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator;

public final class ArrayIterator extends AbstractListIterator
{
    public final Object[] elements;

    public ArrayIterator(final Object[] elements, final int n, final int n2) {
        super(n, n2);
        this.elements = elements;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Reads at the current index, then leaves the cursor one past it.
            int i = this.getIndex(); this.setIndex(i + 1); return this.elements[i];
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // The cursor moves back before the read, so calling previous right after next returns
            // the same element again.
            this.setIndex(this.getIndex() - 1); return this.elements[this.getIndex()];
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }
}
