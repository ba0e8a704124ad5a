/*
 * NoArgAction whose result depends on mode. Mode 0 returns the shared BackgroundDispatcher, and
 * any other mode builds a coroutine context for the owner.
 */
package unnamed;

public final class CoroutineScopeProvider implements NoArgAction {
    public final byte mode;
    public final ScopeOwner owner;

    public CoroutineScopeProvider(ScopeOwner scopeOwner, byte b) {
        this.mode = b;
        this.owner = scopeOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // getClass() forces a null check, so a null config throws NullPointerException
                // before the dispatcher is returned.
                this.owner.getConfig().getClass();
                DispatcherBase coroutineDispatcher = DefaultValues.defaultOptions;
                return BackgroundDispatcher.INSTANCE;
            default:
                ScopeOwner scopeOwner = this.owner;
                // Combines a new JobElement, a ContextElement, the owner's lazily resolved
                // dispatcher and a name. For example, owner name "player" gives the name
                // "player-context".
                return ContextCombiner.combine(new JobElement(null), new ContextElement(DefaultStaticProvider.instance, (byte) 2)).plus((CoroutineContextHolder) scopeOwner.dispatcher.getValue()).plus(new NamedContext(scopeOwner.name.concat("-context")));
        }
    }
}
