/*
 * A list iterator over a persistent vector whose elements lie in a root tree and a tail array. The
 * current position a comes from f2. Moving forward reads from treeIterator while it has elements,
 * then from tail, and moving back does the reverse.
 */
package unnamed;

public final class PersistentVectorIterator2 extends f2 {
    public final Object[] tail;
    public final twe treeIterator;

    public PersistentVectorIterator2(int index, int size, int rootSize, Object[] root, Object[] tail) {
        super(index, size);
        this.tail = tail;
        // Rounds size - 1 down to a multiple of 32. Example: size 70 gives 64, so positions 64 to
        // 69 are in tail, and a start index above 64 is clamped to 64 for the tree part.
        int rootSize2 = (size - 1) & -32;
        if (index > rootSize2) {
            index = rootSize2;
        }
        this.treeIterator = new twe(root, index, rootSize2, rootSize);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            ExceptionThrower.noSuchElement();
            return null;
        }
        twe treeIterator = this.treeIterator;
        if (treeIterator.hasNext()) {
            this.a++;
            return treeIterator.next();
        }
        Object[] objArr = this.tail;
        int index$iv = this.a;
        this.a = index$iv + 1;
        // Tail elements are reached at the position minus treeIterator.b.
        return objArr[index$iv - treeIterator.b];
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            ExceptionThrower.noSuchElement();
            return null;
        }
        int i = this.a;
        twe treeIterator = this.treeIterator;
        // Positions past treeIterator.b step back through tail; otherwise the tree iterator steps
        // back.
        if (i > treeIterator.b) {
            this.a = i - 1;
            return this.tail[i - 1 - treeIterator.b];
        }
        this.a = i - 1;
        return treeIterator.previous();
    }
}
