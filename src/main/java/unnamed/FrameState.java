/*
 * Holds per-frame state: an h96 value, a nanosecond timestamp and a pending flag.
 */
package unnamed;

public final class FrameState extends c24 {
    public h96 state;
    public long timestampNanos;
    public boolean isPending;
}
