package unnamed;

/**
 * List iterator over an array, using the index bounds held by the superclass.
 */
public final class ArrayIterator extends IndexedListIterator
{
    public final Object[] elements;

    public ArrayIterator(final Object[] elements, final int n, final int n2) {
        super(n, n2);
        this.elements = elements;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // next reads and then advances, while previous steps back and then reads. So next
            // followed by previous returns the same element.
            return this.elements[super.index++];
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.elements[--super.index];
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }
}
