/*
 * A protobuf-style message class whose dynamicMethod answers the runtime's numbered requests using
 * one shared default instance.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private PayloadType payload;
    private int height;
    private int limit;
    private int revision;
    private int count;
    private int flags;
    private int width;

    static {
        // Registering in the static initializer makes the default instance available as soon as
        // the class loads.
        DEFAULT_INSTANCE = new ConfigMessage();
        ProtoMessage.registerDefault(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int i, final ProtoMessage other) {
        // The switch uses i - 1. For example, i = 1 returns the byte 1, i = 3 the schema, i = 4 a
        // new empty message, i = 5 a builder and i = 6 the shared default.
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // The schema pairs the default instance with an object array that includes two
                // verifier objects among its entries.
                return new SchemaInfo(ConfigMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", NonRetryableError.verifier, "", "", "", "", RetryableError.verifier});
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new MessageBuilder(ConfigMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
