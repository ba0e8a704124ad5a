/*
 * Type constructor for a type alias. Built-ins and the declaration descriptor come from the alias
 * itself, and parameters come from its typeConstructorParameters field. Supertypes are those of
 * the constructor of the alias's expanded type. It always reports itself as denotable.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class TypeAliasTypeConstructor implements SessionProvider {
    public final TypeAliasDeclaration typeAlias;

    public TypeAliasTypeConstructor(TypeAliasDeclaration typeAlias) {
        this.typeAlias = typeAlias;
    }

    @Override
    public final Checks getBuiltIns() {
        return DescriptorUtilities.getBuiltIns(this.typeAlias);
    }

    @Override
    public final ControllerView getDeclarationDescriptor() {
        return this.typeAlias;
    }

    @Override
    public final List getParameters() {
        List list = this.typeAlias.typeConstructorParameters;
        // The parameters field must be assigned on the alias before this is called. Otherwise
        // throwUninitialized reports it.
        if (list != null) {
            return list;
        }
        KotlinChecks.throwUninitialized("typeConstructorParameters");
        throw null;
    }

    @Override
    public final Collection getSupertypes() {
        Collection collectionB = this.typeAlias.getExpandedType().getConstructor().getSupertypes();
        collectionB.getClass();
        return collectionB;
    }

    @Override
    public final boolean isDenotable() {
        return true;
    }

    @Override
    public final String toString() {
        // For an alias named Foo this prints "[typealias Foo]".
        return "[typealias " + this.typeAlias.getName().asString() + ']';
    }
}
