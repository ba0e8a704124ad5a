package unnamed

import io.sentry.Sentry

/** Crash reporting through Sentry; both calls do nothing while Sentry is not initialized. */
class SentryCrashReporter : CrashReporter {
    override fun addBreadcrumb(message: String) {
        Sentry.addBreadcrumb(message)
    }

    override fun recordException(th: Throwable) {
        Sentry.captureException(th)
    }
}
