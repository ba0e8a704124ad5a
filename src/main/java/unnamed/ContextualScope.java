/*
 * Passes a map builder and its entries straight to ScopeBase2.
 */
package unnamed;

public final class ContextualScope extends ScopeBase2 {
    public ContextualScope(ScopeMapBuilder map, ScopeEntry[] values) {
        super(map, values);
    }
}
