/*
 * Exposes the int flags field of FlagsHolder as a mutable property reference through the shared
 * INSTANCE. get returns the field boxed, and set accepts any Number and stores its intValue.
 */
package unnamed;

public final class FlagsProperty2 extends MutablePropertyRef {
    public static final FlagsProperty2 INSTANCE = new FlagsProperty2(FlagsHolder.class, "flags",
            "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object obj) {
        return ((FlagsHolder) obj).flags;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((FlagsHolder) obj).flags = ((Number) obj2).intValue();
    }
}
