/*
 * Message class with a single DEFAULT_INSTANCE that the static initializer creates and passes to
 * gdh.e along with the class; h answers numbered requests using that instance.
 */
package unnamed;

public final class ProtoMessage4 extends gdh {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private boolean zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private InlineFeedConfigMessage zzi;
    private int zzj;
    private boolean zzk;

    static {
        ProtoMessage4 defaultInstance = (ProtoMessage4)new ProtoMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        gdh.e(ProtoMessage4.class, defaultInstance);
    }

    @Override
    public final Object h(int index, gdh arg) {
        // index-1 selects the result: 0 gives a byte 1, 2 a ceh over the default instance, 3 a
        // fresh instance, 4 a MessageBuilder and 5 the default instance. Any other value, such as
        // index 2, reaches throw null and raises NullPointerException.
        switch (index - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                Object[] objArr = {"", "", "", EnumVerifiers.PRIMARY, "", AltEnumVerifiers.VERIFIER, "",
                        EnumVerifiers.SECONDARY, "", "", ExtraEnumVerifiers.VERIFIER, ""};
                return new ceh(DEFAULT_INSTANCE, "", objArr);
            }
            case 3 -> {
                return new ProtoMessage4();
            }
            case 4 -> {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
        }

        throw null;
    }
}
