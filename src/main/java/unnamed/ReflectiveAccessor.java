/*
 * Wraps an object and calls its no-argument getType and getAccessor methods by reflection. The
 * first result becomes a ReflectedClassType and the second is returned as the member. Both Method
 * handles come from the first target's class and are stored in the static
 * ReflectionCache.recordMethods, so later instances reuse them whatever their own class. Every
 * failure, including a missing method, ends as a throwable rethrown unchecked.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class ReflectiveAccessor extends ReflectedMember {
    public final Object target;

    public ReflectiveAccessor(Object obj) {
        this.target = obj;
    }

    public final ReflectedType getType() {
        try {
            Object obj = this.target;
            // getType/getAccessor are looked up once and cached
            ValueHolder methods = ReflectionCache.recordMethods;
            Class cls = null;
            if (methods == null) {
                Class targetClass = obj.getClass();
                try {
                    // Both lookups share one try, so if either method is absent, both slots are
                    // cached as null and each later call throws NoSuchMethodError.
                    methods = new ValueHolder(targetClass.getMethod("getType"), targetClass.getMethod("getAccessor"), false, (byte) 25);
                } catch (NoSuchMethodException e) {
                    methods = new ValueHolder(null, null, false, (byte) 25);
                }
                ReflectionCache.recordMethods = methods;
            }
            Method method = (Method) methods.primary;
            if (method != null) {
                // invoke wraps exceptions thrown inside getType in InvocationTargetException,
                // which the catch rethrows unchanged.
                cls = (Class) method.invoke(obj, new Object[0]);
            }
            if (cls == null) {
                throw new NoSuchMethodError("Can't find `getType` method");
            }
            return new ReflectedClassType(cls);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // unnamed.ReflectedMember
    public final Member getMember() {
        try {
            Object obj = this.target;
            ValueHolder methods = ReflectionCache.recordMethods;
            Method method = null;
            if (methods == null) {
                Class targetClass = obj.getClass();
                try {
                    methods = new ValueHolder(targetClass.getMethod("getType"), targetClass.getMethod("getAccessor"), false, (byte) 25);
                } catch (NoSuchMethodException e) {
                    methods = new ValueHolder(null, null, false, (byte) 25);
                }
                ReflectionCache.recordMethods = methods;
            }
            // The accessor sits in the secondary slot of the shared holder.
            Method accessor = (Method) methods.secondary;
            if (accessor != null) {
                method = (Method) accessor.invoke(obj, new Object[0]);
            }
            if (method == null) {
                throw new NoSuchMethodError("Can't find `getAccessor` method");
            }
            return method;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, as the compiled code does
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }
}
