/*
 * Wraps one AccessibleDelegate and returns that same object both as its accessor and as its
 * delegate property.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class DelegatingWrapper extends StateFlowBase {

    public final AccessibleDelegate delegate;

    public DelegatingWrapper(AccessibleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final DelegateAccessor getAccessor() {
        return delegate;
    }

    @Override
    public final KProperty getDelegate() {
        return delegate;
    }
}
