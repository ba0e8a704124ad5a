/*
 * Iterator over the single element field of a SingleValueSet: it yields that element at most once.
 * next and remove both compare the set's modification count with the value captured at
 * construction and throw ConcurrentModificationException when they differ.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ModCountIterator implements Iterator {

    public final SingleValueSet list;
    public final int expectedModCount;
    public boolean done;

    public ModCountIterator(SingleValueSet list) {
        this.list = list;
        this.expectedModCount = SingleValueSet.modCountOf(list);
    }

    public final void checkForComodification() {
        SingleValueSet list = this.list;
        if (SingleValueSet.checkedModCount(list) != this.expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " + SingleValueSet.reportedModCount(list) + "; expected: " + this.expectedModCount);
        }
    }

    @Override
    public final boolean hasNext() {
        // hasNext depends only on done, not on the set's contents.
        return !this.done;
    }

    @Override
    public final Object next() {
        if (!this.done) {
            // done is set before the check, so a failed check still ends the iteration.
            this.done = true;
            checkForComodification();
            return this.list.element;
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }

    @Override
    public final void remove() {
        checkForComodification();
        // remove clears the whole set, since the set's one element is the only one this iterator
        // returns.
        this.list.clear();
    }
}
