/*
 * Message class whose static block registers a shared default instance. Its invokeMethod dispatch
 * supplies, on request, an initialization byte, schema info, new instances, builders and that
 * default.
 */
package unnamed;

public final class InlineFeedConfigMessage extends LiteMessage {
    private static final InlineFeedConfigMessage DEFAULT_INSTANCE = new InlineFeedConfigMessage();
    // The fields below are read and written reflectively through the message schema.
    private int zzd;
    private int zze;
    private int zzf;
    private boolean zzg;
    private boolean zzh;
    private int zzi;
    private int zzj;

    static {
        LiteMessage.registerDefaultInstance(InlineFeedConfigMessage.class, DEFAULT_INSTANCE);
    }

    public InlineFeedConfigMessage() {
    }

    @Override
    public final java.lang.Object invokeMethod(final int methodToInvoke, final LiteMessage message) {
        // Cases are shifted by one. methodToInvoke 1 returns the byte 1, 3 returns schema info
        // with two enum verifiers, 4 a new message, 5 a builder over the default, and 6 the
        // default itself.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objectInfoFields = new Object[]{"", "", "", PrimaryEnumVerifier.INSTANCE, "", "", "", SecondaryEnumVerifier.INSTANCE, ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objectInfoFields);
            case 3:
                return new InlineFeedConfigMessage();
            case 4:
                return new InlineFeedConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Any other value, including 2, reaches throw null, which raises NullPointerException.
        throw null;
    }
}
