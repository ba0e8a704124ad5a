/*
 * Reflective property reference to the integer flags field of PropertyDelegate. get boxes the
 * field, and set accepts any Number and stores its int value.
 */
package unnamed;

public final class FlagsPropertyReference extends PropertyReference {
    /**
     * Single shared instance; the strings give the property name and the signature of its JVM
     * getter.
     */
    public static final FlagsPropertyReference INSTANCE = new FlagsPropertyReference(PropertyDelegate.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((PropertyDelegate) obj).flags);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((PropertyDelegate) obj).flags = ((Number) obj2).intValue();
    }

    public FlagsPropertyReference(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
