package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * One timed segment of a MetricRecord. endTimeMillis stays 0 until the segment finishes; a
 * finished segment is replaced by a new entry with its end time, duration and merged tags.
 * mode tells whether the segment went into every running metric.
 */
public final class MetricEntry {
    public final String name;
    public final int kind;
    public final long startTimeMillis;
    public final long startRealtime;
    public final long endTimeMillis;
    public final long durationMillis;
    public final boolean mode;
    public final Map tags;

    public MetricEntry(String name, int kind, long startTimeMillis, long startRealtime, long endTimeMillis,
            long durationMillis, boolean mode, Map tags) {
        this.name = name;
        this.kind = kind;
        this.startTimeMillis = startTimeMillis;
        this.startRealtime = startRealtime;
        this.endTimeMillis = endTimeMillis;
        this.durationMillis = durationMillis;
        this.mode = mode;
        this.tags = tags;
    }

    /** The segment's fields under the names the metrics reporter (Binder2) and UrlSourceFilter read. */
    @SuppressWarnings("unchecked")
    public final Map<String, Object> getAttributes() {
        return (Map<String, Object>) tags;
    }

    public final long getDurationMs() {
        return durationMillis;
    }

    public final int getOrder() {
        return kind;
    }

    public final long getStartTimeMs() {
        return startTimeMillis;
    }

    public final long getEndTimeMs() {
        return endTimeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetricEntry)) {
            return false;
        }
        MetricEntry entry = (MetricEntry) other;
        return kind == entry.kind && startTimeMillis == entry.startTimeMillis && startRealtime == entry.startRealtime
                && endTimeMillis == entry.endTimeMillis && durationMillis == entry.durationMillis
                && mode == entry.mode && Objects.equals(name, entry.name) && Objects.equals(tags, entry.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, kind, startTimeMillis, startRealtime, endTimeMillis, durationMillis, mode, tags);
    }

    @Override
    public String toString() {
        return "MetricEntry(name=" + name + ", kind=" + kind + ", startTimeMillis=" + startTimeMillis
                + ", startRealtime=" + startRealtime + ", endTimeMillis=" + endTimeMillis
                + ", durationMillis=" + durationMillis + ", mode=" + mode + ", tags=" + tags + ")";
    }
}
