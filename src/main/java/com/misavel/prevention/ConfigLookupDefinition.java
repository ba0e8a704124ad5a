/*
 * Factory whose create ignores its scope and parameters and returns a new SerializedPayloadParser
 * on each call; invoke casts its untyped arguments and delegates to create.
 */
package com.misavel.prevention;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import unnamed.TwoArgFunction;

/** Creates the {@link DefaultConfigLookup} for {@link DependencyModule}. */
public final class ConfigLookupDefinition implements TwoArgFunction {
    public final Object create(Scope scope, ParametersHolder parameters) {
        return new SerializedPayloadParser();
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        return create((Scope) scope, (ParametersHolder) parameters);
    }
}
