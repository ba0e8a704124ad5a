/*
 * Drives an end-of-video screen for a media-session player. A "video_end" command shows the
 * screen, and a five-second timer then plays the next item when autoplay is on and a next item
 * exists. Visibility is published as a state flow, and the timer's progress is exposed alongside
 * it for the UI. Player callbacks hide the screen on item transitions, stop the timer when
 * playback goes idle, and pause or resume it around ads. Timer expiry only triggers playNextVideo
 * after onInit has subscribed to it.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.client

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.utils.coroutines.observeAsTrigger
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.plugin.renritec.tv.endscreen.utils.createAutoPlayTimer

public class VideoEndScreenClientPlugin(
    private val autoPlayManager: AutoplayManager,
    private val submenuManager: SubmenuManager,
) : MediaSessionPlayerClientPlugin(), Player.Listener {

    override val supportedCommands: List<String> = listOf("video_end")

    /**
     * With the immediate main dispatcher, coroutines run at once when already on the main thread,
     * so player calls stay on the main thread without an extra dispatch.
     */
    private val pluginScope = CoroutineScope(Dispatchers.Main.immediate)
    private val autoPlayTimer = createAutoPlayTimer(
        timerDurationSec = 5,
        timerScope = pluginScope,
    )
    /**
     * Lazy, so the player is first read on use rather than at construction; the holder can be
     * null, and then every event sent through it is skipped.
     */
    private val playerEventsHolder by lazy { player.playerEventsHolder() }

    private val isEndScreenVisibleInternal = MutableStateFlow(false)
    public val isEndScreenVisible: StateFlow<Boolean> = isEndScreenVisibleInternal.asStateFlow()

    public val autoPlayProgress: StateFlow<Long> = autoPlayTimer.observeOnTicks()

    public fun isAutoPlayEnabled(): Boolean = autoPlayManager.isAutoplayEnabled()

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
        autoPlayTimer.observeOnTimerEndEvent()
            .observeAsTrigger(scope = pluginScope) {
                playNextVideo()
            }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Runs on every transition: it re-announces that the end screen is available and clears
        // any screen and countdown left from the previous item.
        sendEndScreenEnabledCommand()
        hideEndScreen()
    }

    internal fun sendEndScreenEnabledCommand() {
        pluginScope.launch {
            player.sendCommand(
                command = "command_end_screen_available",
                args = bundleOf("param_end_screen_enabled" to true),
            )
        }
    }

    /**
     * Only STATE_IDLE is handled; ended or buffering states leave the timer running as it is.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                autoPlayTimer.stop()
            }
        }
    }

    override fun processCommand(action: String, args: Bundle) {
        when (action) {
            "video_end" -> {
                showEndScreen()
                submenuManager.hideSubmenu()
            }
        }
    }

    public suspend fun playNextVideo() {
        // The event goes out before the seek, and hiding here also clears the screen if the seek
        // produces no transition.
        playerEventsHolder?.sendEventToPlayerImmidiate(RenritecPlayerEvent.AutoPlayVideoStart)
        player.seekToNextMediaItem()
        player.play()
        hideEndScreen()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // Autoplay countdown is held while an ad is playing
        if (player.isPlayingAd) {
            pauseAutoPlay()
        } else {
            resumeAutoPlay()
        }
    }

    public fun pauseAutoPlay() {
        // Only a visible end screen affects the timer, so ads playing before the video ends never
        // touch the countdown.
        if (isEndScreenVisibleInternal.value) {
            autoPlayTimer.pause()
        }
    }

    public fun resumeAutoPlay() {
        // All three must hold; for example, with the screen visible but autoplay off, the
        // countdown never starts.
        if (!player.isPlayingAd && isAutoPlayEnabled() && isEndScreenVisibleInternal.value) {
            autoPlayTimer.start()
        }
    }

    internal fun hideEndScreen(isFromRestartButton: Boolean = false) {
        // Only the restart path reports VideoPlayedAgain; other hides stop the timer silently.
        if(isFromRestartButton) {
            playerEventsHolder?.sendEventToPlayer(RenritecPlayerEvent.VideoPlayedAgain)
        }
        autoPlayTimer.stop()
        isEndScreenVisibleInternal.update { false }
    }

    private fun showEndScreen() {
        // The screen is shown even with autoplay off or no next item; those cases only skip the
        // countdown and the next-video event.
        isEndScreenVisibleInternal.update { true }

        if (isAutoPlayEnabled() && player.hasNextMediaItem()) {
            autoPlayTimer.start()
            playerEventsHolder?.sendEventToPlayer(
                event = RenritecPlayerEvent.EndScreenNextVideoShown(
                    apiMethod = null,
                    batchId = null,
                ),
            )

        }
    }
}
