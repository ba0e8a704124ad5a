/*
 * Wraps a java.lang.reflect.Method as a method element. Its type parameters, return type and
 * parameters are translated into the matching reflection wrapper classes. hasDefaultValue
 * classifies an annotation member's default into an argument wrapper and reports whether one was
 * made. getMember and getMethod both return the wrapped method.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class ReflectMethod extends ReflectMember implements MethodElement {
    public final Method method;

    public ReflectMethod(Method method) {
        this.method = method;
    }

    @Override
    public final Member getMember() {
        return this.method;
    }

    @Override
    public final ArrayList getTypeParameters() {
        TypeVariable[] typeParameters = this.method.getTypeParameters();
        typeParameters.getClass();
        // One ReflectTypeParameter per type variable, in declaration order. The list is empty for
        // a non-generic method.
        ArrayList arrayList = new ArrayList(typeParameters.length);
        for (TypeVariable typeVariable : typeParameters) {
            arrayList.add(new ReflectTypeParameter(typeVariable));
        }
        return arrayList;
    }

    public final boolean hasDefaultValue() {
        // getDefaultValue is null for methods that are not annotation members and for members with
        // no default, which makes the result false.
        Object defaultValue = this.method.getDefaultValue();
        ReflectAnnotationArgument argument = null;
        if (defaultValue != null) {
            Class valueClass = defaultValue.getClass();
            // Reading the field makes sure ReflectClassTypes is initialised.
            List classes = ReflectClassTypes.classes;
            // Checked in order: enum, annotation, array, Class, then literal for anything else.
            // Every non-null value produces an argument, so the result is true exactly when a
            // default exists.
            argument = Enum.class.isAssignableFrom(valueClass) ? new ReflectEnumValueArgument(null, (Enum) defaultValue)
                    : defaultValue instanceof Annotation ? new ReflectAnnotationAsArgument(null, (Annotation) defaultValue)
                    : defaultValue instanceof Object[] ? new ReflectArrayArgument(null, (Object[]) defaultValue)
                    : defaultValue instanceof Class ? new ReflectClassObjectArgument(null, (Class) defaultValue)
                    : new ReflectLiteralArgument(null, defaultValue);
        }
        return argument != null;
    }

    public final Method getMethod() {
        return this.method;
    }

    public final ReflectTypeBase getReturnType() {
        Type genericReturnType = this.method.getGenericReturnType();
        genericReturnType.getClass();
        // Primitive classes, including void, become ReflectPrimitiveType. Generic arrays and array
        // classes such as int[] become ArrayTypeResolver, and wildcards get WildcardTypeWrapper.
        // Everything else, for example List<String> or a type variable, becomes
        // ReflectClassifierType.
        return (!(genericReturnType instanceof Class) || !((Class) genericReturnType).isPrimitive()) ? ((genericReturnType instanceof GenericArrayType) || ((genericReturnType instanceof Class) && ((Class) genericReturnType).isArray())) ? new ArrayTypeResolver(genericReturnType) : genericReturnType instanceof WildcardType ? new WildcardTypeWrapper((WildcardType) genericReturnType) : new ReflectClassifierType(genericReturnType) : new ReflectPrimitiveType((Class) genericReturnType);
    }

    public final List getParameters() {
        Method method = this.method;
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        genericParameterTypes.getClass();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        parameterAnnotations.getClass();
        // Parameter types and their annotations line up by position. The varargs flag is passed so
        // the last parameter can be treated as varargs.
        return buildValueParameters(genericParameterTypes, parameterAnnotations, this.method.isVarArgs());
    }

    public final boolean isNative() {
        return Modifier.isNative(this.method.getModifiers());
    }
}
