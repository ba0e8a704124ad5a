/*
 * Kotlin mutable property reference for NumericRange's isNegative value. get reads it through
 * isNegative(), and set casts the value to Boolean and passes it to setNegative. One shared
 * instance, NEGATIVE_PROPERTY, is built in the static initializer with the property name and the
 * getter's JVM signature.
 */
package unnamed;

public final class IsNegativeAccessor extends kotlin.jvm.internal.MutablePropertyReference1Impl {
    public static final IsNegativeAccessor NEGATIVE_PROPERTY;

    @Override
    public final Object get(Object receiver) {
        return ((NumericRange) receiver).isNegative();
    }

    @Override
    public final void set(Object receiver, Object value) {
        ((NumericRange) receiver).setNegative((Boolean) value);
    }

    static {
        IsNegativeAccessor isNegativePropertyReference = new IsNegativeAccessor(NumericRange.class, "isNegative", "isNegative()Ljava/lang/Boolean;", 0);
        NEGATIVE_PROPERTY = isNegativePropertyReference;
    }

    public IsNegativeAccessor(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
