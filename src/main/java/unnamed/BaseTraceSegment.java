package unnamed;

import java.util.Map;

/**
 * A timed step within a composite metric. It belongs to the metric named {@link #metricName}; a
 * segment without a metric name goes into every running metric.
 */
public abstract class BaseTraceSegment {
    public final int code;
    public final String segmentName;
    public final String metricName;
    public final Map tags;
    public final boolean appliesToAll;

    public BaseTraceSegment(int code, String name, String metricName, Map tags) {
        this.code = code;
        this.segmentName = name;
        this.metricName = metricName;
        this.tags = tags;
        this.appliesToAll = metricName == null;
    }

    public String getName() {
        return this.segmentName;
    }

    /** A metric keeps its segments under this key. */
    public String getKey() {
        return this.getName();
    }
}
