/*
 * Mutable holder for a list of segments plus an index and a mode byte, with shared ':' and '*'
 * holders.
 */
package unnamed;

import java.util.ArrayList;

public final class SegmentBuffer {
    public static final TypedHolder SEPARATOR = TypedHolder.ofChar(':');
    public static final TypedHolder WILDCARD = TypedHolder.ofChar('*');
    public int index;
    public byte mode = 0;
    public final ArrayList segments = new ArrayList();
}
