/*
 * Handles one memory-trim event: it measures the current memory state inside a named trace, adds
 * the trim level and the measurement as breadcrumbs, records a LowMemoryException, then passes the
 * measurement, level and TV flag to the reporter. The breadcrumbs are added before the exception
 * is recorded.
 */
package ru.renritec.rutubecore.application.utils

import unnamed.DelayHelper
import unnamed.MemoryStateReporter
import unnamed.MemoryStatsLambda

class MemoryTrimTracker(
    private val reporter: MemoryStateReporter,
    private val level: Int,
    private val isTv: Boolean
) {

    suspend fun run() {
        val memoryInfo = DelayHelper.trace(
            "TraceMeasureCurrentMemoryState",
            MemoryStatsLambda(reporter, null)
        )

        // A level with no entry in the name map falls back to its raw number, so an unmapped 42 is
        // logged as "42".
        reporter.coroutineContext.addBreadcrumb("trim memory level: " + MemoryStateReporter.MEMORY_TRIM_LEVEL_NAMES.getOrDefault(level, level.toString()))
        reporter.coroutineContext.addBreadcrumb("memory info: $memoryInfo")
        reporter.coroutineContext.recordException(LowMemoryException("LowMemoryException"))
        reporter.reportMemoryState(memoryInfo, level, isTv);
    }
}
