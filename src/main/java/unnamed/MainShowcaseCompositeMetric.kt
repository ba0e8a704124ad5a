package unnamed

/**
 * Written from its callers: the mobile main showcase's composite metric, started by the root view
 * model and finished or cancelled by the feed (the TV one is MetricsStartRequest's default).
 */
class MainShowcaseCompositeMetric : MetricsStartRequest(name = "MainShowcaseCompositeMetric")
