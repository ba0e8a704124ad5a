/*
 * Pairs an IndexedSource with an int index; CREATOR is one shared IndexSorter for the class.
 */
package unnamed;

public final class IndexedValue {
    public static final IndexSorter CREATOR = new IndexSorter((byte) 21);
    public final IndexedSource source;
    public final int index;

    public IndexedValue(IndexedSource source, int index) {
        this.source = source;
        this.index = index;
    }
}
