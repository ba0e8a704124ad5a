/*
 * Adapts one of three sources to Iterable, with kind naming the source: an array for 0, a Callback
 * that yields an Iterator for 1, and a SourceSequence otherwise.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable, ReadOnlyMarker {

    public final Object source;
    public final byte kind;

    public SequenceIterable(Object obj, byte kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override    public final Iterator iterator() {
        Iterator it;
        // A source that does not match kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                Object[] items = (Object[]) this.source;
                it = PairBase.iteratorOf(items);
                break;
            case 1:
                Callback block = (Callback) this.source;
                // The callback runs on every iterator() call, so each iteration gets a fresh
                // iterator from it.
                Iterator sequence = (Iterator) block.invoke();
                it = new WrappedIterator(sequence);
                break;
            default:
                SourceSequence sequence1 = (SourceSequence) this.source;
                it = new SequenceIterator(sequence1);
                break;
        }
        return it;
    }
}
