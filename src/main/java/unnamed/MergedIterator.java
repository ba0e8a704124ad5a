/*
 * Iterates two sources in sequence. It first yields each Integer from indexIterator wrapped as a
 * StringPart of its decimal text, then each String from keyIterator. The source argument is not
 * kept.
 */
package unnamed;

import java.util.Iterator;

public final class MergedIterator implements Iterator {
        public final Iterator indexIterator;
        public final Iterator keyIterator;

        @Override
        public final Object next() {
            // Indices are drained before any key is read. For example, indices [0, 1] followed by
            // keys ["a"] yield "0", "1", "a".
            Iterator it = this.indexIterator;
            if (it.hasNext()) {
                return new StringPart(((Integer) it.next()).toString());
            }
            Iterator it2 = this.keyIterator;
            if (it2.hasNext()) {
                return new StringPart((String) it2.next());
            }
            ExceptionThrower.throwNoSuchElementEmpty();
            return null;
        }

        @Override
        public final boolean hasNext() {
            return this.indexIterator.hasNext() || this.keyIterator.hasNext();
        }

        public MergedIterator(MergedSource source, Iterator indexIterator, Iterator keyIterator) {
            this.indexIterator = indexIterator;
            this.keyIterator = keyIterator;
        }
}
