/*
 * Message type with two int fields and a presence bit field, sharing one registered default
 * instance that also backs its builders.
 */
package unnamed;

public final class ResultMessage extends ProtoMessageBase {
    private static final ResultMessage DEFAULT_INSTANCE;
    private int bitField;
    private int kind;
    private int value;

    static {
        ResultMessage collectResultMessage = new ResultMessage();
        DEFAULT_INSTANCE = collectResultMessage;
        ProtoMessageBase.registerDefaultInstance(ResultMessage.class, collectResultMessage);
    }

    public static ResultMessageBuilder newBuilder() {
        return (ResultMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValue(ResultMessage message, int i) {
        // Bit 2 marks value as set; bit 1 belongs to kind.
        message.bitField |= 2;
        message.value = i;
    }

    public static void setKind(ResultMessage message, int i) {
        // Stores one less than the argument, so setKind(m, 3) keeps 2, and marks bit 1.
        message.kind = i - 1;
        message.bitField |= 1;
    }

    @Override
    public final Object dynamicMethod(int what, ProtoMessageBase arg) {
        // Dispatches on what - 1: what 1 gives byte 1, 3 schema info over the default instance, 4
        // a fresh message, 5 a builder bound to the default, and 6 the default itself; 2 and any
        // other value throw NullPointerException through throw null.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TypedHandler.KIND_4, ""});
            case 3:
                return new ResultMessage();
            case 4:
                return new ResultMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
