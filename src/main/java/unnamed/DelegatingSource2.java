/*
 * Exposes one LazyPropertyHolder as both the callable and the reference of this property getter,
 * returning the same object from each.
 */
package unnamed;

public final class DelegatingSource2 extends PropertyGetter {
    public final LazyPropertyHolder delegate;

    public DelegatingSource2(LazyPropertyHolder holder) {
        this.delegate = holder;
    }

    @Override
    public final ActivityDelegate getCallable() {
        return this.delegate;
    }

    @Override
    public final PropertyRef getReference() {
        return this.delegate;
    }
}
