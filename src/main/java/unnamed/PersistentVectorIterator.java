/*
 * Bidirectional iterator over the leaves of a trie in which every level has 32 slots, addressed by
 * 5-bit digits of the index. The root array holds the current path, from the top node in root[0]
 * to the current leaf in root[rootSize-1]. next and previous move the index and then rebuild only
 * the levels whose digit rolled over.
 */
package unnamed;

public final class PersistentVectorIterator extends PersistentVectorBaseIterator {
    public boolean atEnd;
    public int rootSize;
    /**
     * Path cache: entry k is the node at depth k on the way to the current index.
     */
    public Object[] root;

    public PersistentVectorIterator(Object[] array, int index, int size, int rootSize) {
        super(index, size);
        this.rootSize = rootSize;
        this.root = new Object[rootSize];
        // At the end there is no element at index, so the path is built for index-1 instead. That
        // way previous() can read the last element without refilling anything.
        this.atEnd = index == size;
        this.root[0] = array;
        fillPath(index - (this.atEnd ? 1 : 0), 1);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object value = currentElement();
            this.index++;
            // Reaching size sets atEnd and leaves the path on the last leaf, ready for a following
            // previous() call.
            if (this.index == this.size) {
                this.atEnd = true;
            } else {
                ensurePath(0);
            }
            return value;
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            this.index--;
            // Coming back from the end, the path already points at index-1, so the element is read
            // directly.
            if (this.atEnd) {
                this.atEnd = false;
                return currentElement();
            }
            // Moving backward, low digits that wrapped to 31 mark the levels that changed.
            // Example: 32 to 31 turns digit 0 into 31 and digit 1 into 0, so only the leaf is
            // refilled.
            ensurePath(31);
            return currentElement();
        }
        ExceptionThrower.throwNoSuchElementEmpty();
        return null;
    }

    public final Object currentElement() {
        // The lowest 5 bits choose the slot inside the current leaf.
        int index = this.index & 31;
        Object[] objArr = this.root;
        int i = this.rootSize;
        Object obj = objArr[i - 1];
        return ((Object[]) obj)[index];
    }

    public final void fillPath(int index, int i) {
        // The shift starts at the digit for level i and drops by 5 per level, so every refilled
        // node is chosen by the index digit at its own depth.
        int shift = (this.rootSize - i) * 5;
        while (i < this.rootSize) {
            Object[] objArr = this.root;
            Object obj = objArr[i - 1];
            objArr[i] = ((Object[]) obj)[ObjectChecks.indexAt(index, shift)];
            shift -= 5;
            i++;
        }
    }

    public final void ensurePath(int i) {
        int shift = 0;
        // Counts the trailing index digits equal to i (0 after next, 31 after previous), because
        // those are the levels whose node must change. Example: after next to 32, digit 0 is 0 and
        // digit 1 is 1, so the loop ends with shift 5.
        while (ObjectChecks.indexAt(this.index, shift) == i) {
            shift += 5;
        }
        if (shift > 0) {
            int start = this.rootSize - 1;
            int start3 = shift / 5;
            // Each 5 bits of shift is one level, so the refill starts that many levels above the
            // leaf. With a shift of 5 only the leaf is replaced.
            fillPath(this.index, (start - start3) + 1);
        }
    }
}
