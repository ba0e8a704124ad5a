/*
 * Pairs a fixed index with a mutable dirty flag that starts false.
 */
package unnamed;

public final class CounterState {
    public boolean dirty;
    public final int index;

    public CounterState(int index) {
        this.index = index;
    }
}
