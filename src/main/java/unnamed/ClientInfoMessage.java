/*
 * Message class holding two string fields, name and token, with a presence bit for each in
 * bitField. One default instance is built and registered with LiteMessage when the class loads,
 * and newBuilder and dynamicMethod hand out builders and objects derived from it. The static
 * setters write a field and mark its bit, and dynamicMethod answers numeric request codes.
 */
package unnamed;

public final class ClientInfoMessage extends LiteMessage {
    private static final ClientInfoMessage DEFAULT_INSTANCE;
    private int bitField;
    private String name = "";
    private String token = "";

    static {
        // This runs in the static initializer, so the default instance exists before newBuilder or
        // dynamicMethod read DEFAULT_INSTANCE.
        ClientInfoMessage defaultInstance = new ClientInfoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ClientInfoMessage.class, defaultInstance);
    }

    public static MessageBuilder2 newBuilder() {
        return (MessageBuilder2) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setName(ClientInfoMessage clientInfoMessage, String str) {
        // getClass() dereferences str, so a null value throws NullPointerException before the bit
        // or the field changes.
        str.getClass();
        // Bit 1 marks name as set and setToken uses bit 2, so setting both leaves bitField at 3.
        clientInfoMessage.bitField |= 1;
        clientInfoMessage.name = str;
    }

    public static void setToken(ClientInfoMessage clientInfoMessage, String str) {
        str.getClass();
        clientInfoMessage.bitField |= 2;
        clientInfoMessage.token = str;
    }

    @Override // unnamed.LiteMessage
    public final Object dynamicMethod(int i, LiteMessage liteMessage) {
        // The code is shifted down by one. Request 1 returns the byte 1, 3 returns a RawInfo over
        // the default instance, 4 a new empty message, 5 a builder on the default instance and 6
        // the default itself.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                ClientInfoMessage clientInfoMessage = DEFAULT_INSTANCE;
                return new RawInfo(clientInfoMessage, "", objArr);
            case 3:
                return new ClientInfoMessage();
            case 4:
                return new MessageBuilder2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Request 2 and any unlisted code reach here, and throw null raises
                // NullPointerException.
                throw null;
        }
    }
}
