/*
 * ScopeBase implementation that returns the same DelegateSource both as the activity delegate and
 * as the delegate owner.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class ScopeDelegate extends ScopeBase {
    public final DelegateSource delegate;

    public ScopeDelegate(DelegateSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final KProperty getActivityDelegate() {
        return this.delegate;
    }

    @Override
    public final DelegateOwner getDelegateOwner() {
        return this.delegate;
    }
}
