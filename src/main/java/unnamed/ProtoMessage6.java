/*
 * Protocol buffer message with a bit field and a width field; the static block creates the shared
 * default instance and passes it to gdh.e.
 */
package unnamed;

public final class ProtoMessage6 extends gdh {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private int bitField0;
    private int width_;

    static {
        ProtoMessage6 protoMessage6 = new ProtoMessage6();
        DEFAULT_INSTANCE = protoMessage6;
        gdh.e(ProtoMessage6.class, protoMessage6);
    }

    @Override
    public final Object h(int i, gdh message) {
        // Dispatches on i - 1. 0 returns 1, 2 returns a ceh built from DEFAULT_INSTANCE, 3 a new
        // message, 4 a builder and 5 the default instance. Any other value throws
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ceh(DEFAULT_INSTANCE, "", new Object[]{"", "", HelperTextPreviewProvider.TYPE_8});
            case 3:
                return new ProtoMessage6();
            case 4:
                return new ProtoMessage6Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
