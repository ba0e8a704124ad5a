/*
 * Keeps the ad SDK's AdsHolder in step with the item playing on the player target tagged
 * "EXO_PLAYER". Each change of play item clears the holder, and a non-null item then sets its
 * playlist and video ids. The collection runs in serviceScope once onInit finds that target, and
 * release clears the holder again.
 */
package ru.renritec.player.plugin.renritec.advertsupport

import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.video.AdsHolder
import ru.renritec.adsdk.video.VideoReactionsEffect
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.merging.MergingPlayer

class RenritecAdSupportPluginForService :
    MediaSessionPlayerServicePlugin(){

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        player.getPlayerTargetByTag("EXO_PLAYER")?.let { target ->
            target.status.let { status ->
                status.map { statusMap ->
                    statusMap.playItem
                }
            }.let { itemFlow ->
                itemFlow.distinctUntilChanged()
            }.let { distinctItemFlow ->
                distinctItemFlow.onEach {
                    // This runs before filterNotNull, so a switch to a null item still leaves the
                    // holder empty.
                    AdsHolder.clear()
                }.filterNotNull().onEach { item ->
                    AdsHolder.setPlaylist(item.playlistId)
                    AdsHolder.setVideoId(item.videoId)
                }.launchIn(serviceScope)
            }
        }
    }

    override fun release() {
        VideoReactionsEffect.get(AdSdk)
        AdsHolder.clear()
    }
}
