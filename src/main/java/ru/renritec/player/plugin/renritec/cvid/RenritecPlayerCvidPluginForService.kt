/*
 * Drives identifier generation from player callbacks. Each transition to a video item calls
 * generate, flagged as a rewatch when the new item equals the last video item. Separately, a
 * watched-till-end event sets a flag so that the next start of playback regenerates, which covers
 * replaying a finished video. onInit must run before callbacks arrive, and release stops the event
 * collection.
 */
package ru.renritec.player.plugin.renritec.cvid

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getPlayOptions
import ru.renritec.player.playoptionsprovider.mapper.getVideoId
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

@UnstableApi
public class RenritecPlayerCvidPluginForService(
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val cvidManager: CvidManager,
) : MediaSessionPlayerServicePlugin(), Player.Listener {

    private var currentPlayingMediaItem: MediaItem? = null
    private var videoEnded: Boolean = false
    private val pluginScope = CoroutineScope(Dispatchers.Main.immediate)

    private val currentPlayer: Player get() = player.selectedPlayer

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        super.onInit(playbackService, player)
        player.addListener(this)
        playerEventsHolder.events
            .onEach { event ->
                if (event == RenritecPlayerEvent.VideoWatchedTillEnd) {
                    videoEnded = true
                }
            }
            .launchIn(pluginScope)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Null or non-video items leave the stored item and the flag untouched.
        when (mediaItem?.getPlayOptions()) {
            is PlayOptions.Video -> {
                cvidManager.generate(
                    rewatch = currentPlayingMediaItem == mediaItem,
                    videoId = mediaItem.getVideoId()
                )
                currentPlayingMediaItem = mediaItem
                // A fresh identifier was just made, so a pending end-of-video restart must not
                // make another one.
                videoEnded = false
            }

            else -> {

            }

        }
        super.onMediaItemTransition(mediaItem, reason)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // After the end, the next playback start compares the stored and current video ids. The
        // same id counts as a rewatch and only bumps the view count; otherwise a new identifier is
        // built.
        if (isPlaying && videoEnded) {
            val oldVideoId = currentPlayingMediaItem?.getVideoId()
            val newVideoId = currentPlayer.currentMediaItem?.getVideoId()
            cvidManager.generate(
                rewatch = oldVideoId == newVideoId,
                videoId = newVideoId,
            )
            videoEnded = false
        }
    }

    override fun release() {
        currentPlayer.removeListener(this)
        // Cancels the event collection started in onInit while leaving the scope itself usable.
        pluginScope.coroutineContext.cancelChildren()
        super.release()
    }
}
