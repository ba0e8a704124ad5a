/*
 * A protocol-buffer-style message whose class registers a default instance with gdh and answers
 * gdh's numbered requests through h.
 */
package unnamed;

public final class SettingsMessage extends gdh {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        gdh.e(SettingsMessage.class, settingsMessage);
    }

    @Override
    public final Object h(int i, gdh generatedMessage) {
        // The request number is shifted down by one. Cases 0, 2, 3, 4 and 5 return a byte 1, a ceh
        // descriptor, a fresh instance, a zmg bound to the default, or the default itself. Case 1
        // and every other number throw a NullPointerException through throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ceh(DEFAULT_INSTANCE, "", new Object[]{"", "", x3h.g, ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new zmg(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
