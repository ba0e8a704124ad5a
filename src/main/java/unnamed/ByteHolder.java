/*
 * Immutable holder for a single byte set once at construction.
 */
package unnamed;

public final class ByteHolder {
    public final byte value;

    public ByteHolder(byte value) {
        this.value = value;
    }
}
