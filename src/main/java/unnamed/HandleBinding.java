/*
 * Pairs a scope handle with a ScreenState3 provider; job is the only field that can change later.
 */
package unnamed;

public final class HandleBinding {
    public final ScopeHandle scopeHandle;
    public final ScreenState3 provider;
    public WorkHandle job;

    public HandleBinding(ScopeHandle scopeHandle, ScreenState3 callback) {
        this.scopeHandle = scopeHandle;
        this.provider = callback;
    }
}
