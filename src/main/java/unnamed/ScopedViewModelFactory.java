/*
 * ScopeContext built around the given ViewModelFactory, with no behavior of its own.
 */
package unnamed;

public final class ScopedViewModelFactory extends ScopeContext {
    public ScopedViewModelFactory(ViewModelFactory factory) {
        super(factory);
    }
}
