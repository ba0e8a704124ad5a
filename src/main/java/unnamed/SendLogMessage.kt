/*
 * Sends a message to the event log with a timestamp relative to core.d, and swallows any error
 * thrown on the way.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SendLogMessage(
    private val message: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val core = EventLog.reporter.value.a
            val timestamp = System.currentTimeMillis() - core.d
            (core.o.a as q43).a(d33(core, timestamp, message))
        } catch (e: Throwable) {
            // Logging failures are ignored.
        }
    }
}
