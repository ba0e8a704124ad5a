/*
 * Holds one IndexedCallback built from this holder and the number 5.
 */
package unnamed;

public final class LazyHolder2 {

    public final IndexedCallback callback = new IndexedCallback(this, 5);
}
