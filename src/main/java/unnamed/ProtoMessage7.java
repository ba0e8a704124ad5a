/*
 * Protobuf-lite message with start and end times, a nested metadata message and a label.
 * dynamicMethod answers the runtime's numbered requests with the initialization flag, schema info,
 * a new instance, a builder, or the shared default.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessage {
    private static final ProtoMessage7 DEFAULT_INSTANCE = new ProtoMessage7();
    private int bitField0;
    private long endTime;
    private long startTime;
    private NestedMessage metadata;
    private String label = "";

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage7.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage arg) {
        // Cases are method minus 1, so method 1 returns 1 and method 4 a new message; method 2 and
        // unknown numbers throw NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                ProtoMessage7 protoMessage72 = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessage72, "", objArr);
            case 3:
                return new ProtoMessage7();
            case 4:
                return new ProtoMessage7Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
