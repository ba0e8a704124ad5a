/*
 * Wraps a reflection WildcardType as a TypeWrapper that has no annotations. simplify reduces a
 * wildcard with at most one upper and one lower bound to a wrapper for the bound itself. A lower
 * bound takes priority, and an upper bound of Object yields null. The chosen bound is then wrapped
 * by its kind: primitive class, array, nested wildcard, or any other type.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class WildcardTypeWrapper extends TypeWrapper {

    public final WildcardType wildcardType;

    public WildcardTypeWrapper(WildcardType wildcardType) {
        this.wildcardType = wildcardType;
    }

    @Override
    public final Collection getAnnotations() {
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final Type getType() {
        return this.wildcardType;
    }

    /**
     * Looks only at the last upper bound and returns true unless it is Object.class. Reflection
     * reports Object.class as the upper bound for both a plain ? and a ? super T.
     */
    public final boolean hasNonObjectUpperBound() {
        Type[] upperBounds = this.wildcardType.getUpperBounds();
        upperBounds.getClass();
        return !Intrinsics.areEqual(kotlin.collections.ArraysKt.last(upperBounds), Object.class);
    }

    public final TypeWrapper simplify() {
        WildcardType wildcard = this.wildcardType;
        Type[] upperBounds = wildcard.getUpperBounds();
        Type[] lowerBounds = wildcard.getLowerBounds();
        // If either side has more than one bound, the wildcard is reported through
        // Failures.unsupported.
        if (upperBounds.length <= 1 && lowerBounds.length <= 1) {
            // Example: ? super String reports the upper bound Object and the lower bound String.
            // It takes this branch, and String, a class that is neither primitive nor an array,
            // becomes a ResourceResolver.
            if (lowerBounds.length == 1) {
                Object lowerBound = kotlin.collections.ArraysKt.single(lowerBounds);
                lowerBound.getClass();
                Type lower = (Type) lowerBound;
                boolean lowerIsClass = lower instanceof Class;
                if (lowerIsClass) {
                    Class lowerClass = (Class) lower;
                    if (lowerClass.isPrimitive()) {
                        return new PrimitiveTypeWrapper(lowerClass);
                    }
                }

                // Generic array types and array classes both go to ArrayTypeResolver. A primitive
                // class never reaches this point because it returned above.
                if (lower instanceof GenericArrayType) {
                    return new ArrayTypeResolver(lower);
                } else if (lowerIsClass && ((Class) lower).isArray()) {
                    return new ArrayTypeResolver(lower);
                } else {
                    return (lower instanceof WildcardType)
                            ? new WildcardTypeWrapper((WildcardType) lower)
                            : new ResourceResolver(lower);
                }
            } else if (upperBounds.length == 1) {
                Type upper = (Type) kotlin.collections.ArraysKt.single(upperBounds);
                if (Intrinsics.areEqual(upper, Object.class)) {
                    return null;
                } else {
                    upper.getClass();
                    boolean upperIsClass = upper instanceof Class;
                    if (upperIsClass) {
                        Class upperClass = (Class) upper;
                        if (upperClass.isPrimitive()) {
                            return new PrimitiveTypeWrapper(upperClass);
                        }
                    }

                    if (upper instanceof GenericArrayType) {
                        return new ArrayTypeResolver(upper);
                    } else if (upperIsClass && ((Class) upper).isArray()) {
                        return new ArrayTypeResolver(upper);
                    } else {
                        return (upper instanceof WildcardType)
                                ? new WildcardTypeWrapper((WildcardType) upper)
                                : new ResourceResolver(upper);
                    }
                }
            } else {
                // Reached only when both bound arrays are empty.
                return null;
            }
        } else {
            Failures.unsupported(wildcard, "Wildcard types with many bounds are not yet supported: ");
            return null;
        }
    }
}
