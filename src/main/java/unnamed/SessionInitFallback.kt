/*
 * Tries to update the host's theme mode. If that throws and the session data is valid, it builds
 * session details and stores an updated copy as the current session. It then reports the details
 * and starts the session with a fallback reason.
 */
package unnamed

import com.google.firebase.sessions.SessionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionInitFallback(
    private val host: DataCollectorHost,
    private val sessionData: SessionData
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            host.themeMode.update(SessionDataUpdater(host, null))
        } catch (e: Exception) {
            e.message

            if (host.isValid(sessionData)) {
                val sessionDetails = host.detailsBuilder
                    .createDetails(sessionData.sessionDetails)

                val updatedSessionData = sessionData.copy(sessionDetails, null)

                host.currentSession = updatedSessionData

                val gate = host.reportingGate
                // Runs in a separate scope built from the gate's context, so session init does not
                // wait for the report.
                CoroutineScope(gate.context).launch {
                    SessionDetailsDispatch(gate, sessionDetails)()
                }

                val sessionId = sessionDetails.sessionId

                host.initSession(sessionId, SessionInitReason.FALLBACK)
            }
        }
    }

}
