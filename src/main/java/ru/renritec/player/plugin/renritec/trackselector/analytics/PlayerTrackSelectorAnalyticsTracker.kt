/*
 * Filters player errors and sends one narrow case to exception logging. It looks for a decoding
 * failure caused by a video decoder exception with a specific error code while the renderer format
 * is 144 pixels high. onPlayerError runs the checks in order, returning early on any mismatch, and
 * onChangeQuality144pError records the wrapped error.
 */
package ru.renritec.player.plugin.renritec.trackselector.analytics

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException

import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger

internal class PlayerTrackSelectorAnalyticsTracker {

    /**
     * Триггер события [OnChangeQuality144pError].
     */
    fun onPlayerError(exception: PlaybackException) {
        if (exception.errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED) {
            // проверка на то, что ошибка связана с определением качества на 144 при смене качества
            val videoDecoderException =
                exception.cause as? MediaCodecVideoDecoderException
                    ?: return
            // Only this decoder error code continues; any other code ends the check without
            // logging.
            if (videoDecoderException.errorCode == 1100) {
                val exoPlaybackException = exception as? ExoPlaybackException ?: return
                // A null renderer format or any height other than 144 logs nothing.
                if (exoPlaybackException.rendererFormat?.height == 144) {
                    onChangeQuality144pError(OnChangeQuality144pError(exception))
                }
            }
        }
    }

    /**
     * Событие при ошибки смены качества на 144p.
     */
    fun onChangeQuality144pError(error: OnChangeQuality144pError) {
        ExceptionLogger.recordException(error)
    }

    companion object
}
