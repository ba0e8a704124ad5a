/*
 * Iterates over exactly one value, which may be null. hasNext is true until next has returned the
 * value once, and any call to next after that goes to ExceptionThrower.throwNoSuchElementEmpty.
 */
package unnamed;

public final class SingleValueIterator extends BaseIterator {

    public final Object value;

    public boolean consumed;

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        } else {
            ExceptionThrower.throwNoSuchElementEmpty();
            return null;
        }
    }

    public SingleValueIterator(Object value) {
        super((byte) 1);
        this.value = value;
    }
}
