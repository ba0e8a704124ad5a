/*
 * Concrete subclass that passes a decryption transform, a chunk configuration and numeric
 * arguments unchanged to ChunkedStreamBase.
 */
package unnamed;

public final class ChunkedStream extends ChunkedStreamBase {
    public ChunkedStream(LongTransform decryptionCipher, ChunkConfig fileHash, long j, long j3, long j4, long j5, long j6, int i2) {
        super(decryptionCipher, fileHash, j, j3, j4, j5, j6, i2);
    }
}
