/*
 * A message type with three stored integer codes, each exposed through a getter that maps it to a
 * value and uses 1 as the fallback. A single default instance is created and registered with Host
 * when the class initializes. The dispatch method serves a fixed set of numbered operations around
 * that instance.
 */
package unnamed;

public final class ProtoMessage8 extends Host {
    private int bitField0_;

    private int modeA_;

    public int getModeDOrDefault() {
        // Reads modeA_. A remapped result of 0 is replaced by 1, and any other result is returned
        // unchanged.
        int value = ModeCodes.remap(modeA_);
        return value == 0 ? 1 : value;
    }

    private int modeC_;

    public int getModeCOrDefault() {
        int value = TvUiUtils.remapCode(modeC_);
        return value == 0 ? 1 : value;
    }

    private int modeB_;

    public int getModeBOrDefault() {
        // Raw codes 0, 1 and 2 map to 1, 2 and 3. Any other stored code, negatives included, also
        // yields 1.
        int forNumber = modeB_;
        switch (forNumber) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            default: return 1;
        }
    }

    public static ProtoMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        // Cases are offset by one. Method 1 returns byte 1, 3 returns the field-layout info, 4 a
        // new empty message, 5 a DefaultSourceFactory, and 6 the default instance. Method 2, or
        // any unlisted value, ends at the throw.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[] {
                    "",
                    "",
                    ModeVerifiers.firstVerifier,
                    "",
                    ModeVerifiers.secondVerifier,
                    "",
                    ModeVerifiers.thirdVerifier
                };
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ProtoMessage8();
            }
            case 4: {
                return new DefaultSourceFactory((byte) 3);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        throw null;
    }

    private static final ProtoMessage8 DEFAULT_INSTANCE;
    static {
        // This runs once at class initialization, so getDefaultInstance and dispatch always return
        // the same registered object.
        ProtoMessage8 defaultInstance = new ProtoMessage8();
        DEFAULT_INSTANCE = defaultInstance;
        Host.register(ProtoMessage8.class, defaultInstance);
    }

}
