/*
 * BaseElement that only keeps the SuspendFunction2 passed to its constructor.
 */
package unnamed;

public final class DelegatingHolder extends BaseElement {
    public DelegatingHolder(SuspendFunction2 delegate) {
        this.delegate = delegate;
    }

    public final SuspendFunction2 delegate;
}
