/*
 * Replaces the session's id with a fresh random UUID string each time it is invoked.
 */
package unnamed

import java.util.UUID

class SessionIdGenerator(
    private val mediaSessionPlayer: PlaybackSession
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        mediaSessionPlayer.sessionState.sessionId = UUID.randomUUID().toString()
    }
}
