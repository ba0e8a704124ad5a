/*
 * Property reference that exposes Registry.flags through one shared instance. get boxes the int
 * field, and set unboxes any Number with intValue, so a Long or Double value is cut down to an
 * int.
 */
package unnamed;

public final class FlagsPropertyReference3 extends Base {
    public static final FlagsPropertyReference3 flagsProperty = new FlagsPropertyReference3(Registry.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((Registry) obj).flags);
    }

    @Override
    public final void set(Object obj, Object value) {
        ((Registry) obj).flags = ((Number) value).intValue();
    }

    public FlagsPropertyReference3(Class cls, String name, String signature, int flags) {
        super(cls, name, signature, flags);
    }
}
