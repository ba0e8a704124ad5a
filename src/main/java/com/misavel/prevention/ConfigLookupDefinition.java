package com.misavel.prevention;

import unnamed.Parameters;
import unnamed.Scope3;
import unnamed.TwoArgFunction;

/** Creates the {@link DefaultConfigLookup} for {@link DependencyModule}. */
public final class ConfigLookupDefinition implements TwoArgFunction {
    public final Object create(Scope3 scope, Parameters parameters) {
        return new DefaultConfigLookup();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // Non-null arguments of any other type fail with ClassCastException.
        return create((Scope3) scope, (Parameters) parameters);
    }
}
