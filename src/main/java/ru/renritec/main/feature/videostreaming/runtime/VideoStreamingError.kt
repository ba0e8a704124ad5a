/*
 * Models video streaming failures as variants carrying their cause, readable as one message.
 */
package ru.renritec.main.feature.videostreaming.runtime

import android.media.MediaCodec

sealed interface VideoStreamingError {
    data class ConnectionFailed(val reason: String) : VideoStreamingError
    data class StreamStartingFailed(val exception: Throwable) : VideoStreamingError
    data class MediaCodecError(val exception: MediaCodec.CodecException) : VideoStreamingError

    /**
     * Result type is String?, since Throwable messages may be null; ConnectionFailed's reason is
     * never null.
     */
    fun getErrorMessage() = when (this) {
        is ConnectionFailed -> reason
        is StreamStartingFailed -> exception.message
        is MediaCodecError -> exception.message
    }
}
