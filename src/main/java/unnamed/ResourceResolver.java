/*
 * Wraps a reflective Type that names a classifier and picks the classifier at construction. Plain
 * classes and parameterized types map to a ClassClassifier of the class or its raw type, type
 * variables map to a TypeVarClassifier, and any other kind fails. getArguments turns the type's
 * arguments into wrappers chosen by kind, creating new ResourceResolver instances for class-like
 * arguments. getAnnotations always returns the shared empty value, and resolveType always returns
 * null.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;

public final class ResourceResolver extends TypeBase {
    
    public final Type javaType;
    public final ClassifierIface classifier;

    public ResourceResolver(Type javaType) {
        super();
        javaType.getClass();
        this.javaType = javaType;
        ClassifierIface classifier;
        if (javaType instanceof Class) {
            Class cls = (Class) javaType;
            classifier = new ClassClassifier(cls);
        } else if (javaType instanceof TypeVariable) {
            TypeVariable variable = (TypeVariable) javaType;
            classifier = new TypeVarClassifier(variable);
        } else if (javaType instanceof ParameterizedType) {
            // Example: for List<String>, the raw type List becomes the classifier, while the
            // String argument stays reachable only through javaType.
            Type rawType = ((ParameterizedType) javaType).getRawType();
            rawType.getClass();
            Class c2 = (Class) rawType;
            classifier = new ClassClassifier(c2);
        } else {
            // Wildcards and generic arrays reach this branch; throw null ends the constructor even
            // if fail returns, so a constructed instance always has a classifier.
            ErrorMessages.fail(
                    "Not a classifier type (",
                    javaType.getClass(),
                    "): ",
                    javaType
            );
            throw null;
        }
        this.classifier = classifier;
    }

    @Override
    public final AnnotationWrapper resolveType(ClassMapping owner) {
        // Only a null owner is rejected here; no lookup takes place.
        owner.getClass();
        return null;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyValues.INSTANCE;
    }

    @Override
    public final Type getJavaType() {
        return javaType;
    }

    public final ClassifierIface getClassifier() {
        return classifier;
    }

    public final void throwNotFound() {
        throw new UnsupportedOperationException("Type not found: " + javaType);
    }

    public final String getTypeName() {
        return javaType.toString();
    }

    public final ArrayList getArguments() {
        Iterable iterable = (Iterable) ArgumentFactory.typeArguments(javaType);
        // The initial capacity comes from CollectionUtils2.sizeOrDefault, with 10 given as the
        // default.
        ArrayList list = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
        for (Type type : (Iterable<Type>) iterable) {
            type.getClass();
            // The checks run in order: primitive classes become PrimitiveClassifier, arrays and
            // generic arrays become ArrayTypeResolver, wildcards become WildcardTypeWrapper, and
            // every other type becomes a new ResourceResolver. Example: Map<String, ? extends
            // Number> yields a ResourceResolver for String and a WildcardTypeWrapper for the
            // wildcard.
            TypeBase argument = (!(type instanceof Class) || !((Class) type).isPrimitive())
                    ? ((!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class) type).isArray()))
                    ? ((type instanceof WildcardType) ? new WildcardTypeWrapper((WildcardType) type) : (TypeBase) new ResourceResolver(type))
                    : (TypeBase) new ArrayTypeResolver(type))
                    : (TypeBase) new PrimitiveClassifier((Class) type);
            list.add(argument);
        }
        return list;
    }

    /**
     * Returns true only for a raw Class that declares type parameters; a ParameterizedType or a
     * type variable always gives false.
     */
    public final boolean hasTypeParameters() {
        Type type = javaType;
        if (type instanceof Class) {
            TypeVariable[] typeParameters = ((Class) type).getTypeParameters();
            typeParameters.getClass();
            if (!(typeParameters.length == 0)) {
                return true;
            }
        }
        return false;
    }
}
