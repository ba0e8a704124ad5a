/*
 * Immutable pair of an int tag and a byte array; the array is stored as given, not copied.
 */
package unnamed;

public final class ByteChunk2 {
    public final byte[] bytes;
    public final int tag;

    public ByteChunk2(int tag, byte[] bytes) {
        this.bytes = bytes;
        this.tag = tag;
    }
}
