package unnamed;

/**
 * One byte value, fixed at construction.
 */
public final class ByteConstant {
    public final byte value;

    public ByteConstant(byte value) {
        this.value = value;
    }
}
