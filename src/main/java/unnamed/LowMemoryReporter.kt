package unnamed

import kotlinx.coroutines.CoroutineScope

/** Reports low-memory trims and keeps the uncaught exception handler that was set before it. */
interface LowMemoryReporter {
    var uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
    val config: Config
    val scope: CoroutineScope

    suspend fun reportMemoryState(level: Int, isTv: Boolean)

    interface Config {
        fun value(key: ConfigKey): Any
    }
}
