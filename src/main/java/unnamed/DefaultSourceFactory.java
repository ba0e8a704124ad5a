/*
 * Creates a proto builder seeded with a default message instance. The instance is either passed in
 * directly or chosen from a one-byte kind code.
 */
package unnamed;

public final class DefaultSourceFactory extends ProtoBuilder {
    public DefaultSourceFactory(byte kind) {
        super(messageFor(kind));
    }

    // Picks the default message for the given kind.
    private static ProtoMessage messageFor(byte kind) {
        // Kinds 3 to 11, 14, 15 and 18 each map to their own default instance. Every other value,
        // including 0 to 2, 12, 13, 16, 17 and negative bytes, falls through to
        // DefaultKindMessage.
        switch (kind) {
            case 3:
                return ThirdKindMessage.getDefaultInstance();
            case 4:
                return FourthKindMessage.getDefaultInstance();
            case 5:
                return FifthKindMessage.getDefaultInstance();
            case 6:
                return SixthKindMessage.getDefaultInstance();
            case 7:
                return SeventhKindMessage.getDefaultInstance();
            case 8:
                return EighthKindMessage.getDefaultInstance();
            case 9:
                return NinthKindMessage.getDefaultInstance();
            case 10:
                return TenthKindMessage.getDefaultInstance();
            case 11:
                return EleventhKindMessage.getDefaultInstance();
            case 14:
                return FourteenthKindMessage.getDefaultInstance();
            case 15:
                return FifteenthKindMessage.getDefaultInstance();
            case 18:
                return EighteenthKindMessage.getDefaultInstance();
            default:
                return DefaultKindMessage.getDefaultInstance();
        }
    }

    /**
     * Takes an already chosen message and skips the kind lookup.
     */
    public DefaultSourceFactory(ProtoMessage message) {
        super(message);
    }
}
