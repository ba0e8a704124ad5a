/*
 * Protocol-buffer message with two private int fields whose dynamicMethod answers runtime requests
 * by number. Method 1 returns 1, 3 returns the schema info, 4 a new empty message, 5 a builder
 * seeded with the default instance, and 6 that default instance.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessage {
    private int limit;
    private int flags;

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Any method number other than 1 and 3 to 6 reaches throw null, which raises a
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 1:
                throw null;

            case 2:
                Object[] fields = new Object[]{"", "", RetryableError.VERIFIER};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);

            case 3:
                return new ProtoMessage5();

            case 4:
                return new ProtoMessage5Builder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }

    static {
        // The default instance is created and registered when the class loads, before any
        // dynamicMethod call can use it.
        ProtoMessage5 instance = new ProtoMessage5();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ProtoMessage5.class, instance);
    }

    private static final ProtoMessage5 DEFAULT_INSTANCE;
}
