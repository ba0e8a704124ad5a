/*
 * Protobuf-lite style message with two nested messages, a boolean and a string. Presence of each
 * is tracked as a bit in zzb: 1 for notice, 2 for config, 4 for the boolean and 8 for the string.
 * A single default instance, registered with Host at class load, backs the message getters and
 * handleMethod.
 */
package unnamed;

public final class PlayerSettingsProto extends Host {
    // Field names are resolved reflectively through the message info table.
    private int zzb;
    private NoticeMessage zzd;
    private ConfigMessage2 zze;
    private boolean zzf;
    private String zzg;

    public PlayerSettingsProto() {
        this.zzg = "";
    }

    public static PlayerSettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object handleMethod(int methodToInvoke) {
        // Dispatches on methodToInvoke - 1: 0 returns byte 1, 2 the message info, 3 a new
        // instance, 4 a TextWriter over the default, and 5 the default itself. Case 1 and anything
        // else throw NullPointerException via throw null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new PlayerSettingsProto();
            case 4:
                return new TextWriter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                throw null;
        }
    }

    public final boolean hasNotice() {
        return (zzb & 1) != 0;
    }

    public final NoticeMessage getNotice() {
        NoticeMessage u = this.zzd;
        // An unset field reads as NoticeMessage.getDefaultInstance() rather than null.
        return u == null ? NoticeMessage.getDefaultInstance() : u;
    }

    public final boolean hasConfigMessage() {
        return (zzb & 2) != 0;
    }

    public final ConfigMessage2 getConfigMessage() {
        ConfigMessage2 w = this.zze;
        return w == null ? ConfigMessage2.getDefaultInstance() : w;
    }

    public final boolean hasSettingsBoolean() {
        return (zzb & 4) != 0;
    }

    /**
     * Reads false while unset; use hasSettingsBoolean to tell unset from false.
     */
    public final boolean getSettingsBoolean() {
        return this.zzf;
    }

    public final boolean hasSettingsString() {
        return (zzb & 8) != 0;
    }

    public final String getSettingsString() {
        return this.zzg;
    }

    public final void setSettingsString(String value) {
        // Marks presence bit 8 before storing, so hasSettingsString turns true.
        this.zzb |= 8;
        this.zzg = value;
    }

    private static final PlayerSettingsProto DEFAULT_INSTANCE;

    static {
        PlayerSettingsProto newInstance = new PlayerSettingsProto();
        DEFAULT_INSTANCE = newInstance;
        Host.registerDefault(PlayerSettingsProto.class, newInstance);
    }
}
