/*
 * Supplies RawMessageInfo2 for classes derived from com.google.protobuf.e, but only for kind 0,
 * which INSTANCE uses. Any other kind makes b report no support and makes a throw. a obtains the
 * info by passing 3 to i on the object that j returns for the class.
 */
package unnamed;

public final class xi5 implements se8 {
    public static final xi5 INSTANCE = new xi5((byte) 0);
    public final byte kind;

    public xi5(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean b(Class cls) {
        switch (this.kind) {
            case 0:
                return com.google.protobuf.e.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public final RawMessageInfo2 a(Class cls) {
        switch (this.kind) {
            case 0: {
                boolean assignable = com.google.protobuf.e.class.isAssignableFrom(cls);
                RawMessageInfo2 messageInfo = null;
                if (assignable) {
                    try {
                        // Any exception from that lookup is rethrown through
                        // CoroutineIntrinsics.throwRuntimeWithCause together with the class name.
                        messageInfo = (RawMessageInfo2) com.google.protobuf.e.j(cls.asSubclass(com.google.protobuf.e.class)).i(3);
                    } catch (Exception e) {
                        CoroutineIntrinsics.throwRuntimeWithCause("Unable to get message info for ".concat(cls.getName()), e);
                    }
                } else {
                    // A class outside that hierarchy is rejected with an illegal-argument message
                    // that names it.
                    CoroutineErrors.throwIllegalArgumentMessage("Unsupported message type: ".concat(cls.getName()));
                }
                return messageInfo;
            }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }
}
