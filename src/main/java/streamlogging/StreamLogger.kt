package streamlogging

import unnamed.CrashLogger

/**
 * The main screen's stream logger, written from its one caller: MainFragment logs through it when
 * the user starts creating a stream. The event goes to the crash logs as a breadcrumb, so a later
 * crash report shows that a stream was being created.
 */
class StreamLogger {

    fun logStreamCreating() {
        CrashLogger.addBreadcrumb("stream creating")
    }
}
