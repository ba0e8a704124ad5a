/*
 * Keeps the ad SDK bound to whichever ExoPlayer currently backs the merging player's EXO_PLAYER
 * target, watching it within serviceScope; release drops the binding.
 */
package ru.renritec.player.main.service

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.adsdk.AdSdk
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.merging.MergingPlayer

class MediaSessionRenritecAdSupportPluginForService : MediaSessionPlayerServicePlugin() {

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        // With no target under this tag nothing is watched.
        player.getPlayerTargetByTag("EXO_PLAYER")?.let { exoTarget ->
            // Rebinds the ad SDK whenever the underlying ExoPlayer changes
            exoTarget.status
                .map { model -> model.playerOrNull as? ExoPlayer }
                .distinctUntilChanged()
                .onEach {
                    // Unbinding happens before the null filter, so a status without a player, or
                    // with a non-ExoPlayer one, leaves the SDK unbound rather than tied to the old
                    // player.
                    AdSdk.player.unbind()
                }
                .filterNotNull()
                .onEach {
                    AdSdk.player.bind(it)
                }
                .launchIn(serviceScope)
        }
    }

    override fun release() {
        AdSdk.player.unbind()
    }
}
