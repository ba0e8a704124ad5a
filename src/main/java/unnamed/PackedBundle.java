/*
 * Holds a byte array, a helper built around this instance, mutable extras and chunked state. The
 * three field keys are 0, 1 and 2 written in base 36.
 */
package unnamed;

public final class PackedBundle {
    public BundleExtras extras;
    public static final String FIELD_ZERO;
    public static final String FIELD_ONE;
    public static final String FIELD_TWO;
    public ChunkedByteArray state;
    public final byte[] data;
    public final BundleHelper helper;

    static {
        // The value read here is not used.
        String str = MediaUtil.DEVICE_INFO;
        FIELD_ZERO = Integer.toString(0, 36);
        FIELD_ONE = Integer.toString(1, 36);
        FIELD_TWO = Integer.toString(2, 36);
    }

    public PackedBundle(byte[] data) {
        this.data = data;
        this.helper = new BundleHelper(this);
    }
}
