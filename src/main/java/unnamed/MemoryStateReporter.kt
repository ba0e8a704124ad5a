/*
 * Sends a memory-state analytics event: it converts the usage map to numbers, names the trim
 * level, and adds TV and device-class parameters. Any Exception thrown while parsing or sending is
 * swallowed, so the caller gets no error from reporting.
 */
package unnamed

import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Отправляет события отслеживания состояния потребления ресурсов
 */
internal class MemoryStateReporter(private val analytics: AnalyticsDelegate, private val memoryInfoSource: MemoryInfoSource, private val reporter: BannerStore) {

    var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Coroutine scope on the IO dispatcher, separate from the caller's context.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    val config: ReporterConfig = DefaultReporterConfig

    /**
     * Фиксация текущего состояния
     */
    suspend fun reportMemoryState(memoryState: Map<String, String>, level: Int, isTv: Boolean) {
        try {
            // A non-numeric value throws NumberFormatException here, so no event is sent for that
            // call.
            val ramUsage = memoryState.mapValues { (_, value) -> value.toLong() }
            // Levels outside the four named trim levels fall back to their number; for example,
            // level 5 becomes "5".
            val levelString = levelNames.getOrDefault(level, level.toString())

            analytics.sendEvent(
                type      = AnalyticsEventType.MEMORY_STATE,
                ramUsage = ramUsage,
                parameters = mapOf(
                    "Level" to levelString,
                    "isTv" to isTv.toString(),
                    "device_class" to memoryInfoSource.getDeviceClass().analyticsName
                )
            )

        } catch (e: Exception) { }
    }

    companion object {
        /**
         * Maps the four running and complete trim-memory constants to the names sent as the Level
         * parameter.
         */
        val levelNames = mapOf(
            TRIM_MEMORY_RUNNING_MODERATE to "RUNNING_MODERATE",
            TRIM_MEMORY_RUNNING_LOW to "RUNNING_LOW",
            TRIM_MEMORY_RUNNING_CRITICAL to "RUNNING_CRITICAL",
            TRIM_MEMORY_COMPLETE to "COMPLETE"
        )
    }
}
