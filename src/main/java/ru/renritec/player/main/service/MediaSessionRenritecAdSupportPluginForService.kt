package ru.renritec.player.main.service

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import plugins.MediaSessionPluginForService
import ru.renritec.adsdk.sdk.AdSdk
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.merging.MergingPlayer

class MediaSessionRenritecAdSupportPluginForService : MediaSessionPluginForService() {

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        // Without an EXO_PLAYER target, the ad SDK is never attached.
        player.getTarget("EXO_PLAYER")?.let { exoTarget ->
            // Rebinds the ad SDK whenever the underlying ExoPlayer changes
            exoTarget.status
                .map { model -> model.player as? ExoPlayer }
                .distinctUntilChanged()
                .onEach {
                    // Detach runs before the null filter, so switching to no ExoPlayer or to a
                    // different one always unbinds the previous player first.
                    AdSdk.player.detachPlayer()
                }
                .filterNotNull()
                .onEach {
                    AdSdk.player.attachPlayer(it)
                }
                .launchIn(environment().coroutineScope)
        }
    }

    override fun release() {
        AdSdk.player.detachPlayer()
    }
}
