/*
 * Extends Media3's DefaultLoadControl with fixed buffer settings and a switch that can stop
 * loading while playback is paused.
 */
package ru.renritec.player.plugin.renritec.live.player

import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator

internal class RenritecLoadControl: DefaultLoadControl(
    DefaultAllocator( /* trimOnReset= */true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
    15000,
    15000,
    15000,
    15000,
    1000,
    1000,
    2000,
    1000,
    -1,
    true,
    true,
    0,
    false
) {
    internal var shouldLoadOnPause = true

    /**
     * Example: paused (playWhenReady false) with shouldLoadOnPause false gives false whatever the
     * buffer holds; if either is true, the base class decides.
     */
    override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean {
        val loadWhenPaused = parameters.playWhenReady || shouldLoadOnPause
        return loadWhenPaused && super.shouldContinueLoading(parameters)
    }

    companion object
}
