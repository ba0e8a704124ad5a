/*
 * Maps each emitted player to the kernel: null stops the player-bound services, and a non-null
 * player starts them with that player.
 */
package ru.renritec.adsdk.video.backend.kernel

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerCollector(private val kernel: AdSdkVideoKernel) : FlowCollector<ExoPlayer?> {
    override suspend fun emit(value: ExoPlayer?) {
        if (value == null) {
            kernel.onPlayerUnavailable()
        } else {
            kernel.onPlayerAvailable(value)
        }
    }
}
