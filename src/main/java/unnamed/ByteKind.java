/*
 * Wraps a single byte code and offers two shared instances, for codes zero and one.
 */
package unnamed;

public final class ByteKind {
    public static final ByteKind TYPE_A = new ByteKind((byte) 0);
    public static final ByteKind TYPE_B = new ByteKind((byte) 1);
    public final byte code;

    public ByteKind(byte code) {
        this.code = code;
    }
}
