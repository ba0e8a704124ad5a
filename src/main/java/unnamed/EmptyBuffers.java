/*
 * Shares one zero-length byte array; the static block wraps it in a ByteBuffer and discards the
 * result.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class EmptyBuffers {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    static {
        ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
    }
}
