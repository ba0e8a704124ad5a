/*
 * Wraps another CombinableProvider and forwards transition and combinable to it unchanged, adding
 * no logic of its own; a null delegate fails only when one of these calls is made.
 */
package unnamed;

public final class DelegatingProvider implements CombinableProvider {
    public final CombinableProvider delegate;

    public DelegatingProvider(CombinableProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Transition2 transition() {
        return this.delegate.transition();
    }

    @Override
    public final Combinable combinable(ProviderContext context, ProviderConfig config) {
        return this.delegate.combinable(context, config);
    }
}
