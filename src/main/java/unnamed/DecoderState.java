/*
 * Mutable holder of decoder positions, limits, depth and flags; it has no methods, so callers set
 * and read fields directly.
 */
package unnamed;

public final class DecoderState {
    public int position;
    public int limit;
    public int sizeLimit;
    public boolean eof;
    public boolean closed;
    public int recursionLimit;
    public androidx.media3.common.AudioAttributes unknownFields;
    public int depth;
    public int sizeLimitBytes;
    public boolean discardUnknown;
    public boolean aliased;
}
