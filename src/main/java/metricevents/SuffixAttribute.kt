package metricevents

import unnamed.MetricAttribute

/**
 * Written from the feed presenter's call: the suffix tag put on the mobile main showcase metric
 * right before the feed finishes it.
 */
class SuffixAttribute(suffix: String) :
    MetricAttribute("MainShowcaseCompositeMetric", mapOf("suffix" to suffix))
