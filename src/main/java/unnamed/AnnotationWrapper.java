/*
 * Wraps one annotation instance so that its element values can be read back as typed argument
 * objects. getArguments reflects over the annotation type's declared methods and invokes each one.
 * It then sorts each returned value into an enum, nested annotation, array, class or literal
 * argument. Equality and hashing use the identity of the wrapped annotation, and reflection
 * failures leave getArguments unchecked.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;

public final class AnnotationWrapper extends AbstractSubscriptionHandle {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }

    public final Annotation getAnnotation() {
        return annotation;
    }

    /** Reads every element of the annotation and wraps it by its value type. */
    public final ArrayList getArguments() {
        try {
            Annotation annotation = this.annotation;
            // The annotation's Kotlin annotation class is mapped back to its Java interface, whose
            // declared methods are exactly the annotation's elements.
            Method[] declaredMethods = JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(annotation)).getDeclaredMethods();
            ArrayList list = new ArrayList<>(declaredMethods.length);
            for (Method method : declaredMethods) {
                // Annotation elements take no parameters, so each method is invoked with no
                // arguments.
                Object value = method.invoke(annotation, null);
                ItemName name = ItemName.of(method.getName());
                Class valueClass = value.getClass();
                List knownTypes = ArgumentTypes.KNOWN_TYPES;
                // The checks run in this order, and the first match wins. A value such as an int,
                // a String or a primitive array like int[] (which is not an Object[]) ends in
                // LiteralArgument.
                list.add(Enum.class.isAssignableFrom(valueClass) ? new EnumArgument(name, (Enum) value)
                        : value instanceof Annotation ? new AnnotationArgument(name, (Annotation) value)
                        : value instanceof Object[] ? new ArrayArgument(name, (Object[]) value)
                        : value instanceof Class ? new ClassArgument(name, (Class) value) : new LiteralArgument(name, value));
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AnnotationWrapper) {
            Annotation other = ((AnnotationWrapper) obj).annotation;
            // Two wrappers are equal only when they hold the same annotation object by reference,
            // which keeps equals consistent with the identity hash below.
            if (this.annotation == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(annotation);
    }

    @Override
    public final String toString() {
        return new StringBuilder(AnnotationWrapper.class.getName()).append(": ").append(annotation).toString();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the original throwable propagates
        // unchanged; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
