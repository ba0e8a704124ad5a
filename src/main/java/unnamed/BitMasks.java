package unnamed;

public abstract class BitMasks {
    public static final int defaultIndex;
    /**
     * The index is min(0, 1023) = 0, so this equals 0x3ffffffffffffL.
     */
    public static final long fullMask;

    static {
        defaultIndex = 0;
        // index (capped at 1023) in the upper bits, lower 50 bits all set
        fullMask = (long) Math.min(0, 1023) << 50 | 0x3ffffffffffffL;
    }
}
