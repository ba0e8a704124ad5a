/*
 * ScopeBase bound to a ScopeOwner that, at construction, also builds a Dependency from that same
 * owner and the given PlatformAdapter.
 */
package unnamed;

public final class ScopedComponent extends ScopeBase implements TransactionCallback {
    public final Dependency dependency;

    public ScopedComponent(ScopeOwner scopeOwner, PlatformAdapter platformAdapter) {
        super(scopeOwner);
        this.dependency = new Dependency(scopeOwner, platformAdapter);
    }
}
