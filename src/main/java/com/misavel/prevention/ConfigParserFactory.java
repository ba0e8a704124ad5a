/*
 * DI factory whose every call returns a new ConfigParser built without dependencies.
 */
package com.misavel.prevention;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import unnamed.SuspendFunction2;

public final class ConfigParserFactory implements SuspendFunction2 {

    public final Object create(Scope scope, ParametersHolder params) {
        return new ConfigParser();
    }

    /**
     * Casts its arguments to Scope and ParametersHolder, so any other non-null type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
