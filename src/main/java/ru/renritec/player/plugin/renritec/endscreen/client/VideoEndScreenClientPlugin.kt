// The phone player's end screen plugin, written from its callers (RenritecPlayerEndScreen, OverlayLayout, NewPlayerFragment,
// RootActivity): it answers the playback service's end-screen half (the one the TV player's VideoEndScreenPlugin installs).
package ru.renritec.player.plugin.renritec.endscreen.client

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.utils.coroutines.observeAsTrigger
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.utils.createAutoPlayTimer

public class VideoEndScreenClientPlugin(
    private val autoPlayManager: AutoplayManager,
) : MediaSessionPlayerClientPlugin(), EndScreenPlugin, Player.Listener {

    /** What the end screen shows: nothing, the restart screen, or the next video with its countdown. */
    public enum class EndScreenState(public val isVisible: Boolean) { Hidden(false), RestartScreen(true), AutoPlayScreen(true) }

    override val supportedCommands: List<String> = listOf("video_end")

    override val endScreenClient: EndScreenClient = object : EndScreenClient {
        override var screenRefreshRate: Float = 60f
    }

    private val pluginScope = CoroutineScope(Dispatchers.Main.immediate)
    private val autoPlayTimer = createAutoPlayTimer(timerDurationSec = 5, timerScope = pluginScope)

    private val endScreenStateInternal = MutableStateFlow(EndScreenState.Hidden)
    public val endScreenState: StateFlow<EndScreenState> = endScreenStateInternal.asStateFlow()

    /** Seconds left before the next video starts. */
    public val autoPlayProgress: StateFlow<Long> = autoPlayTimer.observeOnTicks()

    override fun onInit(player: MediaSessionPlayer) {
        player.addListener(this)
        autoPlayTimer.observeOnTimerEndEvent().observeAsTrigger(scope = pluginScope) { playNextVideo() }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Each new item asks the service to pause at its end and tell the client.
        pluginScope.launch {
            player.sendCommand(command = "command_end_screen_available", args = bundleOf("param_end_screen_enabled" to true))
        }
        hideEndScreen()
    }

    override fun processCommand(action: String, args: Bundle) {
        if (action != "video_end") return
        // Autoplay needs the switch on and a next item; otherwise the restart screen is shown.
        if (autoPlayManager.isAutoplayEnabled() && player.hasNextMediaItem()) {
            endScreenStateInternal.value = EndScreenState.AutoPlayScreen
            autoPlayTimer.start()
        } else {
            endScreenStateInternal.value = EndScreenState.RestartScreen
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The countdown holds while the player is a picture-in-picture window and goes on when it leaves it.
        if (endScreenStateInternal.value != EndScreenState.AutoPlayScreen) return
        if (isInPictureInPictureMode) autoPlayTimer.pause() else autoPlayTimer.start()
    }

    /** The viewer cancelled autoplay: the countdown stops and the restart screen stays. */
    public fun cancelAutoPlay() {
        autoPlayTimer.stop()
        if (endScreenStateInternal.value.isVisible) endScreenStateInternal.value = EndScreenState.RestartScreen
    }

    public fun playNextVideo() {
        player.seekToNextMediaItem()
        player.play()
        hideEndScreen()
    }

    public fun hideEndScreen() {
        autoPlayTimer.stop()
        endScreenStateInternal.value = EndScreenState.Hidden
    }
}
