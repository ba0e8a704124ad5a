/*
 * Message class with four private numeric fields whose single default instance is created and
 * registered with gdh when the class loads. h answers numbered requests, returning a marker byte,
 * schema info, a fresh instance, a builder or the shared default depending on the number.
 */
package unnamed;

public final class RawMessage extends gdh {
    private static final RawMessage DEFAULT_INSTANCE;
    private int valueCount;
    private double valueDouble;
    private int valueFlags;
    private int valueInt;

    static {
        DEFAULT_INSTANCE = new RawMessage();
        gdh.e(RawMessage.class, RawMessage.DEFAULT_INSTANCE);
    }

    @Override
    public final Object h(int methodToDispatch, gdh generatedMessage) {
        // Shifted by one: request 1 yields the byte 1, 3 schema info, 4 a new RawMessage, 5 a
        // builder over the default, 6 the default; any other value reaches throw null, which
        // raises NullPointerException.
        switch (methodToDispatch - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", Fields.verifier, "", IoKt.verifier};
                return new ceh(RawMessage.DEFAULT_INSTANCE, "", objects);
            }
            case 5: {
                return RawMessage.DEFAULT_INSTANCE;
            }
            case 3: {
                return new RawMessage();
            }
            case 4: {
                return new MessageBuilder(RawMessage.DEFAULT_INSTANCE);
            }
        }
        throw null;
    }
}
