/*
 * Read-only iterator that yields elements of a FilteringSequence's source that pass the sequence's
 * predicate, looking ahead one element. state is -1 when not yet computed, 1 when nextValue holds
 * an element ready to return, and 0 when exhausted. hasNext and next call advance only from -1.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringIterator implements Iterator, ReadOnlyMarker {
    public Object nextValue;
    public int state;
    public final Iterator iterator;
    public final FilteringSequence source;

    public FilteringIterator(FilteringSequence filteringSequence) {
        this.source = filteringSequence;
        this.iterator = ((EventSequence)filteringSequence.sequence).iterator();
        this.state = -1;
    }

    /**
     * Caches the element and sets state 1 when the source's next element passes the predicate;
     * otherwise sets state 0.
     */
    public final void advance() {
        Iterator it = this.iterator;
        if (it.hasNext()) {
            Object obj = it.next();
            if (((Boolean)((OneArgAction) this.source.predicate).invoke(obj)).booleanValue()) {
                this.state = 1;
                this.nextValue = obj;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            this.advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            this.advance();
        }
        // The cached reference is cleared and state returns to -1, so the next hasNext or next
        // pulls from the source again.
        if (this.state != 0) {
            Object obj = this.nextValue;
            this.nextValue = null;
            this.state = -1;
            return obj;
        }
        // The null return after this call is reached only if the helper returns normally.
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
