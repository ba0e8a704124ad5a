/*
 * Derives a playback error from the cast client's idle state and reports changes through queued
 * listener events. An error is built only when no transition is pending and the client reports an
 * error idle reason; otherwise the result is null. An event is queued only when the result differs
 * from the stored one. clearException resets the error to null.
 */
package ru.renritec.player.cast.managers

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.google.android.gms.cast.MediaStatus
import ru.renritec.player.cast.managers.base.PlaybackManager

internal class PlaybackExceptionManager : PlaybackManager() {

    /**
     * Current player exception
     */
    var playbackException: PlaybackException? = null
        private set

    fun updatePlayerExceptionAndNotify() {
        val newException = takeIf { !player.hasPendingTransition() && player.remoteMediaClient?.idleReason == MediaStatus.IDLE_REASON_ERROR }
            ?.createCastPlaybackException()
        if (newException != playbackException) {
            playbackException = newException
            notifyPlayerException(newException)
        }
    }

    /**
     * Clear last player exception
     */
    fun clearException() {
        // notify the player only if there was an exception
        if(playbackException != null) {
            playbackException = null
            notifyPlayerException(null)
        }
    }

    /**
     * onPlayerError runs only for a non-null error, while onPlayerErrorChanged also reports the
     * change back to null.
     */
    private fun notifyPlayerException(exception: PlaybackException?) = eventsSender.queueEvent(Player.EVENT_PLAYER_ERROR) { listener ->
        if(exception != null) {
            listener.onPlayerError(exception)
        }
        listener.onPlayerErrorChanged(exception)
    }

    private fun createCastPlaybackException(): PlaybackException =
        PlaybackException("Google Cast Unrecognized Error", null, PlaybackException.ERROR_CODE_REMOTE_ERROR)

}
