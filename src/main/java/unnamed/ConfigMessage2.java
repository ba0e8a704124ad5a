/*
 * Protobuf-lite style message carrying a mode, an enabled flag and three strings, with one
 * presence bit per field in bitField0_. dynamicMethod answers the runtime's requests by code,
 * handing out the shared default instance, new instances, builders and schema info, and the static
 * block registers the default instance with Host when the class loads.
 */
package unnamed;

public final class ConfigMessage2 extends Host
{
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    /**
     * Presence bits: 1 mode, 2 enabled, 4 primary text, 8 secondary text, 0x10 tertiary text; each
     * has-method tests one of them.
     */
    private int bitField0_;
    private int mode_;
    private boolean enabled_;
    /**
     * The strings start empty rather than null, so an unset string reads as an empty one.
     */
    private String primaryText_ = "";
    private String secondaryText_ = "";
    private String tertiaryText_ = "";

    /**
     * Codes are matched after subtracting 1: code 1 returns byte 1, 3 the RawMessageInfo2, 4 a
     * fresh empty message, 5 a Builder on the default instance and 6 the default instance itself;
     * code 2 and any other code fall to default, where throw null raises NullPointerException.
     */
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object[] objects;
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                objects = new Object[]{"", "", ModeVerifier.INSTANCE, "", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            case 3:
                ConfigMessage2 object;
                object = new ConfigMessage2();
                return object;
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasMode() {
        return (bitField0_ & 1) != 0;
    }

    public final boolean hasEnabled() {
        return (bitField0_ & 2) != 0;
    }

    public final boolean getEnabled() {
        return enabled_;
    }

    public final boolean hasPrimaryText() {
        return (bitField0_ & 4) != 0;
    }

    public final String getPrimaryText() {
        return primaryText_;
    }

    public final boolean hasSecondaryText() {
        return (bitField0_ & 8) != 0;
    }

    public final String getSecondaryText() {
        return secondaryText_;
    }

    public final boolean hasTertiaryText() {
        return (bitField0_ & 0x10) != 0;
    }

    public final String getTertiaryText() {
        return tertiaryText_;
    }

    // Maps the stored value 0..4 to 1..5; any other value yields 1
    public final int getMode() {
        int mode;
        switch (mode_) {
            case 0:
                mode = 1;
                break;
            case 1:
                mode = 2;
                break;
            case 2:
                mode = 3;
                break;
            case 3:
                mode = 4;
                break;
            case 4:
                mode = 5;
                break;
            default:
                mode = 0;
                break;
        }
        if (mode == 0) {
            return 1;
        }
        return mode;
    }

    static {
        Host.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    public ConfigMessage2() {
        super();
    }
}
