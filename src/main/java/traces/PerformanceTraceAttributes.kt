// The attributes of a performance trace, written from its caller RootPresenter (the video start-loading trace).
package traces

/**
 * The attribute map a [ru.renritec.performanceanalytics.PerformanceManager] measure starts with,
 * built from name-value pairs; with none given the measure starts without attributes.
 */
fun traceAttributes(vararg attributes: Pair<String, String>): Map<String, String> = mapOf(*attributes)
