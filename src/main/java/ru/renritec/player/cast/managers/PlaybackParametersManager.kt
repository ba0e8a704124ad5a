/*
 * Keeps the playback speed locally, so reads do not go to the receiver, and mirrors changes to the
 * cast receiver. setPlaybackParameters clamps the speed, updates the local value and queues an
 * event at once, then requests the new rate. It registers the result callback with the
 * RemoteStateHolder. When the result arrives, the speed is reread from the receiver's media
 * status. Status refreshes pass a null callback and apply only when the holder's acceptsUpdate
 * allows it.
 */
package ru.renritec.player.cast.managers

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import ru.renritec.player.cast.managers.base.PlaybackManager
import ru.renritec.player.cast.utils.RemoteStateHolder

internal class PlaybackParametersManager : PlaybackManager() {

    /**
     * Current playback parameters
     * Updated and stored locally because of blocking ui thread calls
     */
    private val playbackParametersHolder: RemoteStateHolder<PlaybackParameters> by lazy {
        RemoteStateHolder(PlaybackParameters.DEFAULT, player)
    }

    fun getPlaybackParameters(): PlaybackParameters = playbackParametersHolder.value

    fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        val remoteMediaClient = player.remoteMediaClient
        if (remoteMediaClient == null) {
            return
        }

        // Clamped to 0.5..2, so 3.0 becomes 2.0 and 0.25 becomes 0.5; the one-argument constructor
        // keeps the default pitch.
        val newSpeed = playbackParameters.speed.coerceIn(0.5f, 2f)
        val newPlaybackParameters = PlaybackParameters(newSpeed)

        // The local value changes before the receiver confirms, so listeners see the new speed
        // immediately.
        setPlaybackParametersAndNotifyIfChanged(newPlaybackParameters)
        eventsSender.updateAvailableCommandsAndFlushEvents()

        val result: PendingResult<RemoteMediaClient.MediaChannelResult> =
            remoteMediaClient.setPlaybackRate(newPlaybackParameters.speed.toDouble(), null)
        val resultCallback = onPlaybackParametersChanged()
        // Stored so acceptsUpdate can tell this request's own result apart from other updates.
        playbackParametersHolder.setPendingResultCallback(resultCallback)
        result.setResultCallback(resultCallback)
    }

    fun updatePlaybackRateAndNotifyIfChanged() {
        updatePlaybackRateAndNotifyIfChangedInternal(null)
    }

    /**
     * Updates [playbackParameters] and send the event
     * if the parameters have changed, i.e. a call to this method with [playbackParameters]
     * different to that the last call
     */
    private fun setPlaybackParametersAndNotifyIfChanged(playbackParameters: PlaybackParameters) {
        if (playbackParametersHolder.value != playbackParameters) {
            playbackParametersHolder.value = playbackParameters
            eventsSender.queueEvent(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED) { listener ->
                listener.onPlaybackParametersChanged(playbackParameters)
            }
        }
    }

    private fun onPlaybackParametersChanged(): ResultCallback<RemoteMediaClient.MediaChannelResult> {
        return object : ResultCallback<RemoteMediaClient.MediaChannelResult> {
            override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
                // already released
                if (player.remoteMediaClient == null) {
                    return
                }
                updatePlaybackRateAndNotifyIfChangedInternal(this)
                eventsSender.updateAvailableCommandsAndFlushEvents()
            }
        }
    }

    fun updatePlaybackRateAndNotifyIfChangedInternal(resultCallback: ResultCallback<*>?) {
        if (playbackParametersHolder.acceptsUpdate(resultCallback)) {
            // Falls back to the default speed when there is no client or status; a non-positive
            // rate leaves the stored value unchanged, but the pending callback is still cleared.
            val speed = player.remoteMediaClient?.mediaStatus?.playbackRate?.toFloat()
                ?: PlaybackParameters.DEFAULT.speed
            if (speed > 0) {
                setPlaybackParametersAndNotifyIfChanged(
                    playbackParameters = PlaybackParameters(speed)
                )
            }
            playbackParametersHolder.clearPendingResultCallback()
        }
    }
}
