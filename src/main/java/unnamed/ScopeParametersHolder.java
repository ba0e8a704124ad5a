/*
 * A Koin parameter holder bound to a scope. It starts from a copy of the values that a factory
 * returns. A request for ScopeAccessor is answered with an accessor for this holder's scope
 * instead of a stored value, and every other lookup goes to the base Parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import org.koin.core.error.NoParameterFoundException;

public final class ScopeParametersHolder extends Parameters {

    public final org.koin.core.scope.Scope scope;

    public ScopeParametersHolder(NoArgAction factory, org.koin.core.scope.Scope scope) {
        super(createValues(factory), 2);
        this.scope = scope;
    }

    // Copies the values of the supplied parameters, or starts with an empty list.
    private static ArrayList createValues(NoArgAction factory) {
        Parameters parameters;
        // A null factory and a null result both give an empty list. Otherwise a new list is built
        // from the values, so the factory's list is not shared.
        if (factory != null && (parameters = (Parameters) factory.invoke()) != null) {
            Collection values = (Collection) parameters.values;
            return new ArrayList<>(values);
        }
        return new ArrayList<>();
    }

    @Override
    public final Object get(int index, Request request) throws NoParameterFoundException {
        // request must not be null and fails here before any lookup.
        request.getClass();
        // For ScopeAccessor the index is ignored, and the answer comes from this holder's scope.
        return request.equals(TypeRegistry.INSTANCE.typeOf(ScopeAccessor.class))
                ? ScopeAccessors.from(this.scope)
                : super.get(index, request);
    }

    @Override
    public final Object getOrNull(Request request) {
        request.getClass();
        // This uses the same ScopeAccessor check as get, so both lookups give the same answer for
        // that type.
        return request.equals(TypeRegistry.INSTANCE.typeOf(ScopeAccessor.class))
                ? ScopeAccessors.from(this.scope)
                : super.getOrNull(request);
    }
}
