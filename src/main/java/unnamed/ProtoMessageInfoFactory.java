/*
 * Message-info factory for classes assignable to androidx.datastore.preferences.protobuf.h. The
 * shared INSTANCE uses kind 0, the only kind that accepts any class.
 */
package unnamed;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {

    public final byte kind;

    public ProtoMessageInfoFactory(byte kind) {
        this.kind = kind;
    }

    public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory((byte) 0);

    @Override
    public final MessageInfo createMessageInfo(Class cls) {
        // Any kind other than 0 throws IllegalStateException here and reports the class as
        // unsupported in isSupported.
        switch (this.kind) {
            case 0: {
                MessageInfo messageInfo = null;
                // Same check as isSupported, so callers can test a class before calling.
                if (androidx.datastore.preferences.protobuf.h.class.isAssignableFrom(cls)) {
                    try {
                        // Obtains the info through that class's static d and instance c(3) calls;
                        // any exception goes to RuntimeErrors.fail with the class name.
                        messageInfo = (MessageInfo) androidx.datastore.preferences.protobuf.h
                                .d(cls.asSubclass(androidx.datastore.preferences.protobuf.h.class)).c(3);
                    } catch (Exception e) {
                        RuntimeErrors.fail("Unable to get message info for ".concat(cls.getName()), e);
                    }
                } else {
                    // Classes that do not match are reported with their name in the message.
                    MultiAdapter.throwIllegalArgumentMessage("Unsupported message type: ".concat(cls.getName()));
                }
                return messageInfo;
            }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        switch (this.kind) {
            case 0:
                return androidx.datastore.preferences.protobuf.h.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
