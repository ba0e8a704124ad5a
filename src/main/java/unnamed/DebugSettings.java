/*
 * Stores seven boolean flags in a message-style class with one shared default instance, which the
 * static initializer registers with z2h. Each setter records presence by setting its own bit in
 * bitField0_ next to the value. m(int) is a dispatch hook. By code it returns an init marker, a
 * RawMessageInfo2 schema, a new message, a new builder or the default instance.
 */
package unnamed;

public final class DebugSettings extends z2h {
    private static final DebugSettings DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean flagD_;
    private boolean flagE_;
    private boolean flagF_;
    private boolean flagG_;
    private boolean flagH_;
    private boolean flagI_;
    private boolean flagJ_;

    static {
        DebugSettings debugSettings = new DebugSettings();
        DEFAULT_INSTANCE = debugSettings;
        // The default instance must be registered before newBuilder or m use it.
        z2h.k(DebugSettings.class, debugSettings);
    }

    /**
     * getInstance and getDefaultInstance return the same shared object.
     */
    public static DebugSettings getInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DebugSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean getFlagD() {
        return this.flagD_;
    }

    public final void setFlagD(boolean z) {
        // Bits are D=1, E=2, F=4, G=8, H=16, I=32 and J=64, so setting D and G leaves bitField0_
        // at 9. Bits are only ever set, so a flag set to false still counts as present.
        this.bitField0_ |= 1;
        this.flagD_ = z;
    }

    public final boolean getFlagE() {
        return this.flagE_;
    }

    public final void setFlagE(boolean z) {
        this.bitField0_ |= 2;
        this.flagE_ = z;
    }

    public final boolean getFlagF() {
        return this.flagF_;
    }

    public final void setFlagF(boolean z) {
        this.bitField0_ |= 4;
        this.flagF_ = z;
    }

    public final boolean getFlagG() {
        return this.flagG_;
    }

    public final void setFlagG(boolean z) {
        this.bitField0_ |= 8;
        this.flagG_ = z;
    }

    public final boolean getFlagH() {
        return this.flagH_;
    }

    public final void setFlagH(boolean z) {
        this.bitField0_ |= 16;
        this.flagH_ = z;
    }

    public final boolean getFlagI() {
        return this.flagI_;
    }

    public final void setFlagI(boolean z) {
        this.bitField0_ |= 32;
        this.flagI_ = z;
    }

    public final boolean getFlagJ() {
        return this.flagJ_;
    }

    public final void setFlagJ(boolean z) {
        this.bitField0_ |= 64;
        this.flagJ_ = z;
    }

    public static DebugSettingsBuilder newBuilder() {
        // Gets the builder through the default instance's f() and casts it, so f() must yield a
        // DebugSettingsBuilder.
        return (DebugSettingsBuilder) DEFAULT_INSTANCE.f();
    }

    @Override
    public final Object m(int i) {
        // The switch is on i - 1. Code 1 gives byte 1, 3 gives the schema info, 4 a new message, 5
        // a new builder and 6 the default instance. Code 2 and any other code reach throw null,
        // which raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", "", ""};
                RawMessageInfo2 rawMessageInfo2 = new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
                return rawMessageInfo2;
            case 3:
                return new DebugSettings();
            case 4:
                return new DebugSettingsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
