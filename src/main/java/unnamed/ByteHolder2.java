/*
 * Holds one byte narrowed from an int, so 300 is stored as 44.
 */
package unnamed;

public final class ByteHolder2 {
    public final byte value;

    public ByteHolder2(int i) {
        this.value = (byte) i;
    }
}
