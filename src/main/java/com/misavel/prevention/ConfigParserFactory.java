package com.misavel.prevention;

import unnamed.Parameters;
import unnamed.Scope3;
import unnamed.SuspendFunction2;

/**
 * Creates a new ConfigParser on every call and ignores both the scope and the parameters.
 */
public final class ConfigParserFactory implements SuspendFunction2 {

    public final Object create(Scope3 scope, Parameters params) {
        return new ConfigParser();
    }

    /**
     * Both arguments are cast before use, so an argument of the wrong type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope3) p1, (Parameters) p2);
    }
}
