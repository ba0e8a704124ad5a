/*
 * No-arg action: kind 0 wraps the source in a new LazyDelegateFunction without calling it, and any
 * other kind calls source.provide() on each invoke.
 */
package unnamed;

public final class ProviderLambda implements NoArgAction {
    public final ProviderSource composer;

    public ProviderLambda(ProviderSource composer, byte type) {
        this.kind = type;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        final ProviderSource source = this.composer;
        switch (kind) {
            case 0:
                return new LazyDelegateFunction(source);
            default:
                return source.provide();
        }
    }

    public final byte kind;
}
