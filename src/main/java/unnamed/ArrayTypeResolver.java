/*
 * Builds a resolver tree for a Java array type. The constructor accepts either a GenericArrayType
 * or an array Class, then picks a resolver for the component type, recursing once per array
 * dimension. Primitive components get a PrimitiveTypeResolver, nested arrays another
 * ArrayTypeResolver, wildcards a WildcardTypeWrapper and anything else a PlainTypeResolver. The
 * array type and the component resolver are fixed at construction, and annotations are always
 * reported as an empty list.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class ArrayTypeResolver extends TypeResolver {
    public final Type arrayType;
    public final TypeResolver componentResolver;

    /**
     * For int[][] this makes an ArrayTypeResolver for int[], which in turn holds a
     * PrimitiveTypeResolver for int.
     */
    public ArrayTypeResolver(Type arrayType) {
        TypeResolver resolver;
        this.arrayType = arrayType;
        if (!(arrayType instanceof GenericArrayType)) {
            if ((arrayType instanceof Class) && ((Class) arrayType).isArray()) {
                Class<?> componentType = ((Class) arrayType).getComponentType();
                componentType.getClass();
                if (componentType.isPrimitive()) {
                    resolver = new PrimitiveTypeResolver(componentType);
                } else if (((Object) componentType instanceof GenericArrayType) || componentType.isArray()) {
                    resolver = new ArrayTypeResolver(componentType);
                } else if ((Object) componentType instanceof WildcardType) {
                    resolver = new WildcardTypeWrapper((WildcardType) (Object) componentType);
                } else {
                    resolver = new PlainTypeResolver(componentType);
                }
            } else {
                ErrorHelpers.illegalArgument("Not an array type (", arrayType.getClass(), "): ", arrayType);
                // Ends the branch so that componentResolver is always assigned; if the helper
                // returns instead of throwing, this raises NullPointerException.
                throw null;
            }
        } else {
            Type genericComponentType = ((GenericArrayType) arrayType).getGenericComponentType();
            // Calling getClass() makes a null component type fail here with NullPointerException.
            genericComponentType.getClass();
            resolver = (!(genericComponentType instanceof Class) || !((Class) genericComponentType).isPrimitive()) ? ((genericComponentType instanceof GenericArrayType) || ((genericComponentType instanceof Class) && ((Class) genericComponentType).isArray())) ? new ArrayTypeResolver(genericComponentType) : genericComponentType instanceof WildcardType ? new WildcardTypeWrapper((WildcardType) genericComponentType) : new PlainTypeResolver(genericComponentType) : new PrimitiveTypeResolver((Class) genericComponentType);
        }
        this.componentResolver = resolver;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyCollections.LIST;
    }

    public final TypeResolver getComponentResolver() {
        return this.componentResolver;
    }

    @Override
    public final Type getType() {
        return this.arrayType;
    }
}
