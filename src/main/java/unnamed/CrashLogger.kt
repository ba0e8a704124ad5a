package unnamed

import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

/**
 * The app's crash logger as its callers name it: breadcrumbs and non-fatal exceptions go to
 * Crashlytics through [ExceptionLogger] (which queues them while Crashlytics is not ready and
 * drops cancellations); [sentry] reports the same kinds of records to Sentry.
 */
object CrashLogger : CrashReporter {

    @JvmField
    val DEFAULT: CrashLogger = this

    @JvmField
    val instance: CrashLogger = this

    val sentry: CrashReporter = SentryCrashReporter()

    override fun addBreadcrumb(message: String) {
        ExceptionLogger.addBreadcrumb(message)
    }

    override fun recordException(th: Throwable) {
        ExceptionLogger.recordException(th)
    }

    fun captureException(th: Throwable) = recordException(th)

    fun capture(th: Throwable) = recordException(th)

    fun report(th: Throwable) = recordException(th)

    fun reportException(th: Throwable) = recordException(th)

    fun logException(th: Throwable) = recordException(th)

    fun log(th: Throwable) = recordException(th)
}
