package logging

import android.util.Log
import androidx.media3.common.PlaybackException

/**
 * Writes a player's playback errors to the log, with their code name and cause.
 */
class PlaybackErrorLogger {
    fun log(error: PlaybackException) {
        Log.e("PlaybackError", "${error.errorCodeName}: ${error.message}", error)
    }
}
