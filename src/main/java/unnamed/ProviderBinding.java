/*
 * Binding spec that holds a suspend function and a composable lambda, reporting a null key and the
 * fixed type CheckKind.KIND_22.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ProviderBinding implements BindingSpec {

    public final ComposableLambdaImpl qualifier;

    public final SuspendFunction2 component;

    /**
     * Both fields are set only here and never reassigned.
     */
    public ProviderBinding(SuspendFunction2 suspendFunction2, ComposableLambdaImpl cacheStrategy) {
        this.component = suspendFunction2;
        this.qualifier = cacheStrategy;
    }

    @Override
    public final OneArgFunction getKey() {
        return null;
    }

    @Override
    public final OneArgFunction getType() {
        return CheckKind.KIND_22;
    }
}
