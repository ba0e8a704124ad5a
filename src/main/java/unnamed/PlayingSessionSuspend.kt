/*
 * Sends the session-change command to the player's controller, with the session id stored in a
 * bundle under its key.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

suspend fun playingSessionSuspend(
    sessionId: String,
    player: PlayerState
) {
    val bundle: Bundle = bundleOf("PLAYING_SESSION_ID_KEY" to sessionId)
    player.controller.sendCommand("PLAYING_SESSION_CHANGE_COMMAND", bundle)
}
