package unnamed

/** Hands an uncaught exception on to the handler the reporter kept. */
class UncaughtExceptionForwarder(private val reporter: LowMemoryReporter, private val kind: Int) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        reporter.uncaughtExceptionHandler?.uncaughtException(thread, throwable)
    }
}
