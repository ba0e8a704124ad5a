/*
 * Pairs an EventBus source with a SourceHolder4 delegate in final fields, as a DelegateHolder.
 */
package unnamed;

public final class DelegatePair implements DelegateHolder {
    public final SourceHolder4 delegate;
    public final EventBus source;

    public DelegatePair(EventBus source, SourceHolder4 delegate) {
        this.delegate = delegate;
        this.source = source;
    }
}
