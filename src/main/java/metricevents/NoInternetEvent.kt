package metricevents

import unnamed.BaseTraceSegment

/**
 * Written from the main presenter's call: closes the mobile main showcase metric when the first
 * launch finds no connection, so the measurement ends as "no internet" instead of a load.
 */
class NoInternetEvent :
    BaseTraceSegment(-65536, "NoInternet", "MainShowcaseCompositeMetric", emptyMap<String, Any?>()) {

    override fun toString(): String = segmentName
}
