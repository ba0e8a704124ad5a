/*
 * Message type with two int fields, a boolean and two item lists. It is registered with gdh as its
 * default instance when the class loads, and dynamicMethod answers numbered requests from the
 * runtime.
 */
package unnamed;

public final class SettingsProto extends gdh {
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    // Field names are looked up reflectively by the message schema.
    private int zzd;
    private int zze;
    private boolean zzf;
    private ItemList zzg = ListDefaults.EMPTY;
    private ItemList zzh = zzg;

    static {
        gdh.register(SettingsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, gdh emptyMessage) {
        Object[] objArr;
        // Cases are offset by one. Method 1 returns byte 1, 3 the schema info, 4 a new message, 5
        // a builder and 6 the default instance, while 2 and any other value reach default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                objArr = new Object[]{"", "", PreviewContentFactory.VARIANT_3, "", "", ItemConverter.class, "", PendingItemConverter.class};
                return new ceh(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SettingsProto();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
