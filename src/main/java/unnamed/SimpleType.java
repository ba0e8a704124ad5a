/*
 * Type built from a constructor reference, a member scope and a nullability flag, with no
 * arguments, annotations or declaration descriptor. equals compares the constructor by value, the
 * member scope by identity and the flag; hashCode uses the same three, so equal types hash alike.
 * toString shows only the member scope.
 */
package unnamed;
import kotlin.collections.EmptyList;

import java.util.List;

public final class SimpleType extends AbstractTypeBase implements PlayerExtension {
    public final ConstructorRef constructor;
    public final MemberScopeRef memberScope;
    public final boolean nullable;

    public SimpleType(ConstructorRef constructor, MemberScopeRef memberScope, boolean nullable) {
        super(TypeAttributes.EMPTY);
        this.constructor = constructor;
        this.memberScope = memberScope;
        this.nullable = nullable;
    }

    @Override
    public final List getArguments() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final DeclarationRef getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final String toString() {
        return this.memberScope.toString();
    }

    @Override
    public final int hashCode() {
        // Example: a null constructor counts as 0, so a member scope hash of 10 with nullable true
        // gives (10 + 0) * 31 + 1231 = 1541, where 1231 is Boolean.hashCode(true).
        return Boolean.hashCode(this.nullable) + ((this.memberScope.hashCode() + ((this.constructor != null ? this.constructor.hashCode() : 0) * 31)) * 31);
    }

    @Override
    public final AbstractTypeBase withNullability(boolean isNullable) {
        // Asking for the same nullability returns this with no copy; otherwise the new instance
        // differs only in the flag.
        if (isNullable == this.nullable) {
            return this;
        }
        return new SimpleType(this.constructor, this.memberScope, isNullable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SimpleType) {
            SimpleType other = (SimpleType) obj;
            ConstructorRef otherConstructor = other.constructor;
            if (Objects2.areEqual(this.constructor, otherConstructor) && this.memberScope == other.memberScope) {
                if (this.nullable == other.nullable) {
                    return true;
                }
            }
        }
        return false;
    }
}
