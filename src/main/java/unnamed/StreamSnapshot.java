/*
 * Copies name, start time, count, size and duration from a StreamStats when built. Only
 * lastUpdated stays writable, and it starts at 0.
 */
package unnamed;

public final class StreamSnapshot {
    public final int count;
    public final long durationMillis;
    public long lastUpdated;
    public final String name;
    public final long sizeBytes;
    public final long startTime;

    public StreamSnapshot(StreamStats streamStats) {
        this.name = streamStats.name;
        this.startTime = streamStats.startTime;
        this.count = streamStats.count;
        this.sizeBytes = streamStats.sizeBytes;
        this.durationMillis = streamStats.durationMillis;
    }
}
