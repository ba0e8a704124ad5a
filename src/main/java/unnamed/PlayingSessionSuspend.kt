package unnamed

import android.os.Bundle

suspend fun playingSessionSuspend(
    sessionId: String,
    player: PlayerState
) {
    // The session id travels in the command bundle under this key.
    val params = arrayOf(EventParam("PLAYING_SESSION_ID_KEY", sessionId))
    val bundle: Bundle = AndroidUtils.toBundle(params)
    player.controller.sendCommand("PLAYING_SESSION_CHANGE_COMMAND", bundle)
}
