package unnamed

/**
 * Tags put on a running composite metric (the one named [metricName]) before it finishes; they are
 * sent with the metric's own tags (written from the feed presenter's SuffixAttribute).
 */
open class MetricAttribute(
    @JvmField val metricName: String,
    @JvmField val tags: Map<String, Any?>
)
