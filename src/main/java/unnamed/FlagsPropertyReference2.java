/*
 * Property reference to the int flags field of KotlinMetadata, shared through INSTANCE. get boxes
 * the field into an Integer. set accepts any Number and writes its intValue, so a Long or Double
 * is truncated to int before storing.
 */
package unnamed;

public final class FlagsPropertyReference2 extends PropertyAccessor {

    public static final FlagsPropertyReference2 INSTANCE = new FlagsPropertyReference2(KotlinMetadata.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsPropertyReference2(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((KotlinMetadata) obj).flags);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        KotlinMetadata kotlinMetadata = (KotlinMetadata) obj;
        kotlinMetadata.flags = ((Number) obj2).intValue();
    }
}
