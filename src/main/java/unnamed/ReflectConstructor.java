/*
 * Adapts a java.lang.reflect.Constructor to the n3b and gk6 types, exposing its type parameters
 * and its parameters. getParameters first aligns the generic parameter types with their annotation
 * rows, trimming entries from the front of each array, then hands both arrays and the varargs flag
 * to e.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.List;

public final class ReflectConstructor extends n3b implements gk6 {

    public final Constructor constructor;

    public ReflectConstructor(Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public final Member c() {
        return this.constructor;
    }

    @Override
    public final ArrayList getTypeParameters() {
        TypeVariable[] typeVariableArr = this.constructor.getTypeParameters();
        // Presized to the number of type variables; each one is wrapped in a t3b in declaration
        // order.
        ArrayList arrayList = new ArrayList(typeVariableArr.length);
        for (TypeVariable typeVariable : typeVariableArr) {
            arrayList.add(new t3b(typeVariable));
        }
        return arrayList;
    }

    public final Constructor getConstructor() {
        return this.constructor;
    }

    public final List getParameters() {
        Constructor member = this.constructor;
        Type[] genericParameterTypes = member.getGenericParameterTypes();
        // A constructor with no generic parameter types returns kc4.a at once, skipping the
        // inner-class and annotation checks.
        if (genericParameterTypes.length == 0) {
            return kc4.a;
        }
        Class<?> declaringClass = member.getDeclaringClass();
        if (declaringClass.getDeclaringClass() != null && !Modifier.isStatic(declaringClass.getModifiers())) {
            // An inner class constructor takes the outer instance as its first parameter
            genericParameterTypes = (Type[]) qi0.o0(genericParameterTypes, 1, genericParameterTypes.length);
        }
        Annotation[][] parameterAnnotations = member.getParameterAnnotations();
        // When there are more annotation rows than types, the range from the difference to the end
        // is taken, so with 3 rows and 2 types the range 1 to 3 is used and row i lines up with
        // type i.
        if (parameterAnnotations.length >= genericParameterTypes.length) {
            if (parameterAnnotations.length > genericParameterTypes.length) {
                parameterAnnotations = (Annotation[][]) qi0.o0(parameterAnnotations, parameterAnnotations.length - genericParameterTypes.length, parameterAnnotations.length);
            }
            return e(genericParameterTypes, parameterAnnotations, member.isVarArgs());
        }
        // Fewer annotation rows than types is reported through Preconditions as an illegal generic
        // signature that names the constructor.
        Preconditions.throwIllegalStateConcat(member, "Illegal generic signature: ");
        return null;
    }
}
