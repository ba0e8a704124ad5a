/*
 * Wraps a single Delegate in a final field to satisfy DelegateCarrier.
 */
package unnamed;

public final class DelegateHolder implements DelegateCarrier {
    public final Delegate delegate;

    public DelegateHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
