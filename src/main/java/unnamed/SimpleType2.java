/*
 * Abstract base for a simple type. Subclasses supply the constructor, nullability and unwrapped
 * type, while arguments, annotations, refinement and the captured-type scope have empty or
 * identity defaults. Equality compares nullability and the unwrapped type. The hash mixes
 * constructor, arguments and nullability and is cached in cachedHash after the first call.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

import java.util.List;

public abstract class SimpleType2 implements Annotated, KotlinTypeMarker {

    /**
     * Zero means not yet computed, so a type whose hash really is 0 recomputes it on every call.
     */
    public int cachedHash;

    public List getArguments() {
        EmptyList emptyList = EmptyList.INSTANCE;

        return emptyList;
    }

    public TypeArguments getAnnotationsInfo() {
        return TypeArguments.EMPTY;
    }

    public abstract SessionProvider getConstructor();

    public abstract boolean isMarkedNullable();

    @Override
    public final boolean equals(Object obj) {

        // The same reference returns true at once, while null or any non-SimpleType2 returns
        // false.
        if (obj != this) {

            if (!(obj instanceof SimpleType2)) {
                return false;
            } else {
                boolean isMarkedNullable = isMarkedNullable();
                SimpleType2 simpleType = (SimpleType2) obj;
                if (isMarkedNullable != simpleType.isMarkedNullable()) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(getUnwrappedType(), simpleType.getUnwrappedType())) {
                    return false;
                }
            }
        }
        return true;

    }

    @Override
    public final TypeSet getAnnotations() {

        return AnnotationsSupport.from(getAnnotationsInfo());
    }

    /**
     * The default ignores the refiner and returns the same instance, so subclasses must override
     * this to produce a different type.
     */
    public SimpleType2 refine(TypeSubstitutor refiner) {

        return this;
    }

    public abstract ClassDescriptor getUnwrappedType();

    public MemberScope getCapturedTypeScope() {
        String[] strArr0 = new String[0];
        return ErrorScopes.create(ScopeKind.CAPTURED_TYPE_SCOPE, true, strArr0);
    }

    @Override
    public final int hashCode() {

        int hashCode;
        int i = cachedHash;
        if (i != 0) {
            return i;
        } else {
            if (HeadersUtils.isErrorType(this)) {

                // Error types fall back to Object's identity hash.
                hashCode = super.hashCode();
            } else {
                // Example: a constructor hash of 5 and an empty argument list, whose hash is 1,
                // give ((5*31)+1)*31 = 4836, or 4837 when marked nullable.
                int iHashCode = ((getConstructor().hashCode() * 31) + getArguments().hashCode()) * 31;

                hashCode = (isMarkedNullable() ? 1 : 0) + iHashCode;
            }
            cachedHash = hashCode;

            return hashCode;
        }
    }
}
