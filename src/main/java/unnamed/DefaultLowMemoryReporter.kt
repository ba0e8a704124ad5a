package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Sends low-memory trims to the crash reporter as a breadcrumb and an exception. The reporting
 * rate comes from the config; without a remote value it is 0.1, one trim in ten.
 */
class DefaultLowMemoryReporter(private val crashReporter: CrashReporter) : LowMemoryReporter {

    override var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    override val config: LowMemoryReporter.Config = object : LowMemoryReporter.Config {
        override fun value(key: ConfigKey): Any = when (key) {
            ConfigKey.LOW_MEMORY_LOGS_RATE_REPORTING -> 0.1
        }
    }

    override val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override suspend fun reportMemoryState(level: Int, isTv: Boolean) {
        val runtime = Runtime.getRuntime()
        crashReporter.addBreadcrumb("trim memory level: $level, tv: $isTv")
        crashReporter.addBreadcrumb(
            "memory info: used=" + (runtime.totalMemory() - runtime.freeMemory()) + " max=" + runtime.maxMemory(),
        )
        crashReporter.recordException(IllegalStateException("LowMemoryException"))
    }
}
