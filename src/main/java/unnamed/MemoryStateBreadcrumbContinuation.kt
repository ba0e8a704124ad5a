/*
 * Measures the current memory state under a named trace, then records the measured result as a
 * breadcrumb on the error reporter.
 */
package unnamed

suspend inline fun memoryStateBreadcrumbContinuation(reporter: MemoryStateReporter) {
    val logKeys = CoroutineFailure.measureTrace(
        "TraceMeasureCurrentMemoryState", MemoryStatsLambda(reporter, null)
    )
    reporter.errorReporter.addBreadcrumb("memory info: $logKeys")
}
