package metricevents

import unnamed.BaseTraceSegment

/**
 * Written from the main presenter's call: the step of the mobile main showcase metric in which the
 * showcase tabs load, begun right after the metric's start.
 */
object ShowcaseLoadEvent :
    BaseTraceSegment(-65536, "MainShowcaseLoad", "MainShowcaseCompositeMetric", emptyMap<String, Any?>()) {

    override fun toString(): String = segmentName
}
