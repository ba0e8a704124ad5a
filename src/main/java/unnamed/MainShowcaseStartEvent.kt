package unnamed

/**
 * Written from the root view model's call: the first step of the mobile main showcase metric,
 * opened when the root screen starts loading the showcase.
 */
object MainShowcaseStartEvent :
    BaseTraceSegment(-65536, "MainShowcaseStart", "MainShowcaseCompositeMetric", emptyMap<String, Any?>()) {

    override fun toString(): String = segmentName
}
