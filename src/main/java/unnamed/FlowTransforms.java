/*
 * Holds one shared ComposeStateFactory built at class load and a helper that attaches an optional
 * PresenterFactory to a Combinable.
 */
package unnamed;

public abstract class FlowTransforms {
    public static final ComposeStateFactory defaultInstance;

    static {
        ProviderFactory4 provider = new ProviderFactory4((byte) 0);
        defaultInstance = new ComposeStateFactory(provider, (byte) 0);
    }

    /**
     * A null factory returns base itself; otherwise factory and source are wrapped in a
     * DelegatingNodeElement that is passed to base.combine.
     */
    public static final Combinable applyOptional(Combinable base, SourceProvider source,
            PresenterFactory factory) {
        if (factory == null) {
            return base;
        }
        if (factory instanceof PresenterFactory) {
            return base.combine(new DelegatingNodeElement(factory, source));
        }
        return CoroutineLauncher.chain(base, new ComposeContentLambda2(factory, source));
    }
}
