/*
 * Models a type for an integer literal whose exact type is one of a set of candidates. Supertypes
 * are computed once, on first request, by a lazily run supplier bound to this instance. The type
 * has no parameters, is not denotable, and prints its candidate set for diagnostics.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class IntegerLiteralTypeImpl implements SessionProvider {
    public final Set possibleTypes;
    public final SynchronizedLazy supertypesLazy;

    public IntegerLiteralTypeImpl(Set set) {
        TypeArguments.Companion.getClass();
        TypeArguments typeArguments = TypeArguments.EMPTY;
        typeArguments.getClass();
        CoroutineScopeFactory.createSimpleType(ErrorScopes.create(ErrorScopeType.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type"), typeArguments, this, kc4.a, false);
        this.supertypesLazy = new SynchronizedLazy(new DataSupplier(this, (byte) 10));
        this.possibleTypes = set;
    }

    @Override
    public final Collection supertypes() {
        // The first call runs the supplier under the lazy's lock; later calls return the same
        // cached list.
        return (List) this.supertypesLazy.getValue();
    }

    @Override
    public final Checks checks() {
        throw null;
    }

    @Override
    public final List getParameters() {
        return kc4.a;
    }

    @Override
    public final ControllerView controllerView() {
        return null;
    }

    @Override
    public final boolean denotable() {
        return false;
    }

    @Override
    public final String toString() {
        // Builds "IntegerLiteralType[" plus the candidate types joined with commas and a closing
        // bracket, for example two candidates give "IntegerLiteralType[a,b]".
        return "IntegerLiteralType" + ("[" + CollectionUtils.join((Iterable) this.possibleTypes, ",", null, null, CheckKind.KIND_12, 30) + ']');
    }
}
