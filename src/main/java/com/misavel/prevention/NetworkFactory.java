/*
 * Factory lambda that null-checks its scope and parameters, then returns a new DurationParser on
 * every call. ServiceRegistry registers it as the singleton provider for Resolver2.
 */
package com.misavel.prevention;

import unnamed.Parameters;
import unnamed.Scope3;
import unnamed.SuspendFunction2;

public final class NetworkFactory implements SuspendFunction2 {
    public final Object createNetwork(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        return new DurationParser();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createNetwork((Scope3) scope, (Parameters) parameters);
    }
}
