package ru.renritec.performanceanalytics

/**
 * Written from its callers: the mobile main showcase's content measure, started by the root view
 * model beside MainShowcaseLoadingMobile and stopped by the feed once the showcase has loaded.
 */
public data object MainShowcaseContentMetric : PerformanceTraceKey(name = "MainShowcaseContent")
