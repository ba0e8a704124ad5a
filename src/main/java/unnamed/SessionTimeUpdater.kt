/*
 * Returns a copy of the session data with its second field set to the current time.
 */
package unnamed

import com.google.firebase.sessions.SessionData

fun SessionTimeUpdater(host: DataCollectorHost, data: SessionData): SessionData {
    return data.copy(data.component1(), TimeProvider.now(), data.component3())
}
