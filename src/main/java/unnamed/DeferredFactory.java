/*
 * Produces a value on demand from a DelegatingSource: kind 0 wraps the source in a new
 * SourceWrapper on each call, and any other kind reads the source's delegate value through
 * UiHelpers3.
 */
package unnamed;

public final class DeferredFactory implements NoArgAction {
    public final byte kind;
    public final DelegatingSource source;

    public DeferredFactory(DelegatingSource delegatingSource, byte b) {
        this.kind = b;
        this.source = delegatingSource;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new SourceWrapper(this.source);
            default:
                return UiHelpers3.readDelegateValue(this.source, this.source.getDelegate());
        }
    }
}
