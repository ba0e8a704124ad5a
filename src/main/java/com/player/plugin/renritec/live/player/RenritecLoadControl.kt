/*
 * Load control with a fixed 15-second buffer and no back buffer, which can stop loading while
 * playback is paused.
 */
package com.player.plugin.renritec.live.player

import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

/**
 * Equal min and max buffers keep about 15 s buffered. Playback starts after 1 s, or after 2 s
 * following a rebuffer on streams. A targetBufferBytes of -1 lets DefaultLoadControl size the byte
 * target from the selected tracks.
 */
public class RenritecLoadControl : DefaultLoadControl(
    /* allocator = */ DefaultAllocator(/* trimOnReset = */ true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
    /* minBufferMs = */ BUFFER_MS,
    /* minBufferForLocalPlaybackMs = */ BUFFER_MS,
    /* maxBufferMs = */ BUFFER_MS,
    /* maxBufferForLocalPlaybackMs = */ BUFFER_MS,
    /* bufferForPlaybackMs = */ BUFFER_FOR_PLAYBACK_MS,
    /* bufferForPlaybackForLocalPlaybackMs = */ BUFFER_FOR_PLAYBACK_MS,
    /* bufferForPlaybackAfterRebufferMs = */ BUFFER_FOR_PLAYBACK_REBUFFER_MS,
    /* bufferForPlaybackAfterRebufferForLocalPlaybackMs = */ BUFFER_FOR_PLAYBACK_MS,
    /* targetBufferBytes = */ -1,
    /* prioritizeTimeOverSizeThresholds = */ PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS,
    /* prioritizeTimeOverSizeThresholdsForLocalPlayback = */ PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS,
    /* backBufferDurationMs = */ 0,
    /* retainBackBufferFromKeyframe = */ false
) {

    internal var shouldLoadOnPause: Boolean = true

    /**
     * Loading needs the parent's buffer check plus either an intent to play or permission to load
     * while paused; with playWhenReady false and shouldLoadOnPause false it returns false whatever
     * the buffer holds.
     */
    override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean =
        (parameters.playWhenReady || shouldLoadOnPause) && super.shouldContinueLoading(parameters)

    private companion object {
        private const val BUFFER_MS = 15_000
        private const val BUFFER_FOR_PLAYBACK_MS = 1_000
        private const val BUFFER_FOR_PLAYBACK_REBUFFER_MS = 2_000
        private const val PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = true
    }
}
