package unnamed

/**
 * A composite metric to start, finish or cancel, found by [name]. [tags] are merged into the
 * metric's own when it finishes; a finished metric is only sent when it holds every segment named
 * in [requiredSegments]. Without arguments it is the TV main showcase metric, the one the
 * MainShowcaseInit segment belongs to.
 */
open class MetricsStartRequest(
    @JvmField val name: String = "MainShowcaseCompositeMetricTv",
    @JvmField val tags: Map<String, Any?> = emptyMap(),
    @JvmField val requiredSegments: List<String> = emptyList(),
)
