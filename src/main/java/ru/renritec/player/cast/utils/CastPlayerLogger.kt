/*
 * Acts as the single log sink for the Cast player. Helper methods write messages, exceptions,
 * MediaError JSON and Cast status codes under one tag. As a Player.Listener it records each player
 * event with its reason code or new value. Every message is written at error priority through
 * Log.e. getLogString turns status codes into readable text and falls back to the library's own
 * lookup for codes it does not list.
 */
package ru.renritec.player.cast.utils

import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.Log
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.MediaError

/**
 * The object holds no state besides the constant tag, so the same instance can be added as a
 * listener to any Player.
 */
internal object CastPlayerLogger : Player.Listener {

    private const val TAG = "CastPlayerLogger"

    /**
     * Uses error priority, the same level logException uses, so event traces and real failures
     * share one level.
     */
    fun log(message: String) {
        Log.e(TAG, message)
    }

    /**
     * The whole error is serialized through toJson, and string concatenation renders the resulting
     * JSON object as text.
     */
    fun logMediaError(mediaError: MediaError) {
        log("mediaError:" + mediaError.toJson())
    }

    fun logException(message: String, exception: Throwable?) {
        Log.e(TAG, message, exception)
    }

    /**
     * For example, CastStatusCodes.NETWORK_ERROR with message "load" logs "load. Error code
     * statusCode:Network I/O error.".
     */
    fun logStatusCodeWithMessage(message: String, statusCode: Int) {
        log(message + ". Error code statusCode:" + getLogString(statusCode))
    }

    /**
     * Only the reason code is logged; the timeline's contents are not.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        log("onTimelineChanged reason:$reason")
    }

    /**
     * The new media item itself is not logged, only the transition reason.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        log("onMediaItemTransition reason:$reason")
    }

    override fun onTracksChanged(tracks: Tracks) {
        log("onTracksChanged")
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        log("onMediaMetadataChanged")
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        log("onPlaylistMetadataChanged")
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        log("onIsLoadingChanged:$isLoading")
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // Only the number of available commands is logged, not which commands they are.
        log("onAvailableCommandsChanged:" + availableCommands.size())
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        log("onTrackSelectionParametersChanged")
    }

    /**
     * Known state constants are printed by name. Any other value prints as "UNKNOWN" followed by
     * the raw number.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        log(
            "onPlaybackStateChanged:" + when (playbackState) {
                Player.STATE_IDLE -> "STATE_IDLE"
                Player.STATE_BUFFERING -> "STATE_BUFFERING"
                Player.STATE_READY -> "STATE_READY"
                Player.STATE_ENDED -> "STATE_ENDED"
                else -> "UNKNOWN $playbackState"
            }
        )
    }

    /**
     * Both the new flag and the numeric reason are written on one line.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        log("onPlayWhenReadyChanged:$playWhenReady reason:$reason")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        log("onIsPlayingChanged:$isPlaying")
    }

    /**
     * Uses the same name mapping as playback state, with "UNKNOWN" plus the number for unlisted
     * modes.
     */
    override fun onRepeatModeChanged(repeatMode: Int) {
        log(
            "onRepeatModeChanged:" + when (repeatMode) {
                Player.REPEAT_MODE_OFF -> "REPEAT_MODE_OFF"
                Player.REPEAT_MODE_ONE -> "REPEAT_MODE_ONE"
                Player.REPEAT_MODE_ALL -> "REPEAT_MODE_ALL"
                else -> "UNKNOWN $repeatMode"
            }
        )
    }

    /**
     * The full PlaybackException goes to logException, so its stack trace is logged along with the
     * message.
     */
    override fun onPlayerError(error: PlaybackException) {
        logException("onPlayerError", error)
    }

    /**
     * The error argument is null when a previous error has been cleared, and it is then passed
     * through as the throwable.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        logException("onPlayerErrorChanged", error)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only the reason is logged; the old and new positions are not.
        log("onPositionDiscontinuity reason:$reason")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Speed and pitch are concatenated as their float values.
        log("onPlaybackParametersChanged speed:" + playbackParameters.speed + ", pitch:" + playbackParameters.pitch)
    }

    override fun onVolumeChanged(volume: Float) {
        log("onVolumeChanged:$volume")
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // Relies on DeviceInfo's own string form for the details.
        log("onDeviceInfoChanged:$deviceInfo")
    }

    override fun onMetadata(metadata: Metadata) {
        log("onMetadata")
    }

    /**
     * Codes listed here get a fixed English description. Any unlisted code is handed to
     * CastStatusCodes.getStatusCodeString.
     */
    fun getLogString(statusCode: Int): String {
        return when (statusCode) {
            CastStatusCodes.SUCCESS -> "Success."
            CastStatusCodes.UNKNOWN_ERROR -> "An unknown, unexpected error has occurred."
            CastStatusCodes.INTERRUPTED -> "A blocking call was interrupted while waiting and did not run to completion."
            CastStatusCodes.TIMEOUT -> "An operation has timed out."
            CastStatusCodes.NETWORK_ERROR -> "Network I/O error."
            CastStatusCodes.ERROR_SERVICE_CREATION_FAILED -> "The Cast Remote Display service could not be created."
            CastStatusCodes.ERROR_SERVICE_DISCONNECTED -> "The Cast Remote Display service was disconnected."
            CastStatusCodes.AUTHENTICATION_FAILED -> "Authentication failure."
            CastStatusCodes.INVALID_REQUEST -> "An invalid request was made."
            CastStatusCodes.CANCELED ->
                "An in-progress request has been canceled, most likely because another action has preempted it."

            CastStatusCodes.NOT_ALLOWED -> "The request was disallowed and could not be completed."
            CastStatusCodes.APPLICATION_NOT_FOUND -> "A requested application could not be found."
            CastStatusCodes.APPLICATION_NOT_RUNNING -> "A requested application is not currently running."
            CastStatusCodes.MESSAGE_TOO_LARGE -> "A message could not be sent because it is too large."
            CastStatusCodes.MESSAGE_SEND_BUFFER_TOO_FULL ->
                "A message could not be sent because there is not enough room in the send buffer at this time."

            CastStatusCodes.FAILED -> "The in-progress request failed."
            CastStatusCodes.INTERNAL_ERROR -> "An internal error has occurred."
            CastStatusCodes.REPLACED ->
                "The request's progress is no longer being tracked because another request of the same type has been made before the first request completed."

            else -> CastStatusCodes.getStatusCodeString(statusCode)
        }
    }
}
