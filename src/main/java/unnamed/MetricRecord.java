package unnamed;

import android.os.SystemClock;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A running composite metric of MetricsCollector: made when the metric starts (a fresh id, the
 * request's name and tags, the wall-clock and elapsed start times), given its segments while it
 * runs, and copied with its end time, duration and merged tags when it finishes. Segments are kept
 * by their key.
 */
public final class MetricRecord {
    public final String id;
    public final String name;
    public final long startTimeMillis;
    public final long startRealtime;
    public final long endTimeMillis;
    public final long duration;
    public final Map tags;
    public final ConcurrentHashMap<String, MetricEntry> segments;

    public MetricRecord(String id, String name, long startTimeMillis, long startRealtime, long endTimeMillis,
            long duration, Map tags, ConcurrentHashMap<String, MetricEntry> segments) {
        this.id = id;
        this.name = name;
        this.startTimeMillis = startTimeMillis;
        this.startRealtime = startRealtime;
        this.endTimeMillis = endTimeMillis;
        this.duration = duration;
        this.tags = tags;
        this.segments = segments;
    }

    /**
     * The finishing copy: end time, duration and tags are taken from the arguments unless their
     * bit (16, 32, 64) is set in mask; every other field is kept.
     */
    public static MetricRecord copy$default(MetricRecord record, long endTimeMillis, long duration, Map tags,
            Object marker, int mask) {
        return new MetricRecord(record.id, record.name, record.startTimeMillis, record.startRealtime,
                (mask & 16) != 0 ? record.endTimeMillis : endTimeMillis,
                (mask & 32) != 0 ? record.duration : duration,
                (mask & 64) != 0 ? record.tags : tags,
                record.segments);
    }

    /**
     * The finished record's segments, times and tags under the names its Kotlin readers use (UrlSourceFilter
     * filters the sources, the metrics reporter Binder2 sends the record as its trace).
     */
    public final ConcurrentHashMap<String, MetricEntry> getSources() {
        return segments;
    }

    public final long getDurationMs() {
        return duration;
    }

    public final long getStartTimeMs() {
        return startTimeMillis;
    }

    public final long getEndTimeMs() {
        return endTimeMillis;
    }

    @SuppressWarnings("unchecked")
    public final Map<String, String> getAttributes() {
        return (Map<String, String>) tags;
    }

    /** A copy with these sources in place of the record's segments; every other field is kept. */
    public final MetricRecord copy(ConcurrentHashMap<String, MetricEntry> sources) {
        return new MetricRecord(id, name, startTimeMillis, startRealtime, endTimeMillis, duration, tags, sources);
    }

    /** Starts timing segment within this metric; a segment started again under its key starts over. */
    public final void addSegment(BaseTraceSegment segment, ValueSource2 onStop) {
        MetricEntry entry = new MetricEntry(segment.getName(), segment.code, System.currentTimeMillis(),
                SystemClock.elapsedRealtime(), 0L, 0L, segment.appliesToAll, segment.tags);
        this.segments.put(segment.getKey(), entry);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetricRecord)) {
            return false;
        }
        MetricRecord record = (MetricRecord) other;
        return startTimeMillis == record.startTimeMillis && startRealtime == record.startRealtime
                && endTimeMillis == record.endTimeMillis && duration == record.duration
                && Objects.equals(id, record.id) && Objects.equals(name, record.name)
                && Objects.equals(tags, record.tags) && Objects.equals(segments, record.segments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, startTimeMillis, startRealtime, endTimeMillis, duration, tags, segments);
    }

    @Override
    public String toString() {
        return "MetricRecord(id=" + id + ", name=" + name + ", startTimeMillis=" + startTimeMillis
                + ", startRealtime=" + startRealtime + ", endTimeMillis=" + endTimeMillis + ", duration=" + duration
                + ", tags=" + tags + ", segments=" + segments + ")";
    }
}
