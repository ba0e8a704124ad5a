/*
 * Passes the ad playback snapshot to session listeners only when an active session exists.
 */
package unnamed

internal class AdPlaybackUpdate(
    private val session: SessionManager2,
    private val adPlaybackState: AdPlaybackSnapshot
) {
    suspend fun invoke() {
        if (session.activeSession == null) {
            return
        }
        session.notifyListeners(adPlaybackState)
    }
}
