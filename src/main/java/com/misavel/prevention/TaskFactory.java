/*
 * Factory lambda that null-checks its scope and parameters, then returns a new ClockMillisSource
 * on every call. ServiceRegistry registers it as the singleton provider for Clock.
 */
package com.misavel.prevention;

import unnamed.Parameters;
import unnamed.Scope3;
import unnamed.SuspendFunction2;

public final class TaskFactory implements SuspendFunction2 {
    public final Object createTask(Scope3 scope, Parameters parameters) {
        scope.getClass();
        parameters.getClass();
        return new ClockMillisSource();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return createTask((Scope3) scope, (Parameters) parameters);
    }
}
