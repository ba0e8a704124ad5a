/*
 * Mutable holder of nanosecond timing bounds, totals and a sample count, with no logic.
 */
package unnamed;

public final class PathStats {
    public long minNanos;
    public long maxNanos;
    public long sumNanos;
    public long durationNanos;
    public long sampleCount;
    public long startNanos;
    public long endNanos;
}
