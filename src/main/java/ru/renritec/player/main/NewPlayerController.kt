package ru.renritec.player.main

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import modalwindow.ModalWindow
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.multiplatform.core.utils.coroutines.events.call
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.endscreen.client.EndScreenPlugin
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

/**
 * The mobile app's player controller (the name the first commit's player analytics and settings import), written
 * from the callers of [PlayerController]: it holds the current session player, the player's ui mode and visibility,
 * and the minimize, fullscreen, picture-in-picture and autoplay switches. A mode whose switch is off is not entered.
 * The plugins it hands out are looked up among the session player's plugins.
 */
class NewPlayerController : PlayerController {

    /** Set by whoever builds the session player; stopping playback releases it and clears this. */
    override val player = MutableStateFlow<MediaSessionPlayer?>(null)

    private val mode = MutableStateFlow(PlayerUiMode.Hidden)
    private var isMinimizeEnabled = true
    private var isFullscreenEnabled = true
    private var isPipEnabled = true
    private var isAutoplayEnabled = true

    /** The modal windows now shown over the player. */
    private val modalWindows = MutableStateFlow<Set<ModalWindow>>(emptySet())

    override fun stopPlayback() {
        player.value?.release()
        player.value = null
    }

    override val playback = object : PlayerController.Playback {
        override val playerState = object : PlayerController.PlayerState {
            override val enabledChangedEvent = SharedEventSender<Unit>()

            override var isEnabled = true
                set(value) {
                    if (field != value) {
                        field = value
                        enabledChangedEvent.call()
                    }
                }

            override fun setMode(mode: PlayerUiMode) {
                val allowed = when (mode) {
                    PlayerUiMode.Mini -> isMinimizeEnabled
                    PlayerUiMode.Fullscreen -> isFullscreenEnabled
                    PlayerUiMode.Pip -> isPipEnabled
                    PlayerUiMode.Hidden, PlayerUiMode.General -> true
                }
                if (allowed) this@NewPlayerController.mode.value = mode
            }
        }
    }

    override val isMiniMode: Flow<Boolean> = mode.map { it == PlayerUiMode.Mini }

    override fun getMode(): PlayerUiMode = mode.value

    override fun maximize() {
        if (mode.value != PlayerUiMode.Fullscreen) playback.playerState.setMode(PlayerUiMode.General)
    }

    override fun setMinimizeEnabled(isEnabled: Boolean) {
        isMinimizeEnabled = isEnabled
    }

    override fun setFullscreenEnabled(isEnabled: Boolean) {
        isFullscreenEnabled = isEnabled
    }

    override fun setPipEnabled(isEnabled: Boolean) {
        isPipEnabled = isEnabled
    }

    /** Whether a modal window (the taplett over the player) is shown. */
    override val isTaplettActiveFlow: Flow<Boolean> = modalWindows.map { it.isNotEmpty() }

    override val isFullscreenFlow: Flow<Boolean> = mode.map { it == PlayerUiMode.Fullscreen }

    override fun hide() {
        playback.playerState.setMode(PlayerUiMode.Hidden)
    }

    override fun close() {
        stopPlayback()
        hide()
    }

    override fun setAutoplayEnabled(isEnabled: Boolean) {
        isAutoplayEnabled = isEnabled
    }

    override fun onModalWindowDisplayingChanged(isDisplaying: Boolean, modal: ModalWindow) {
        modalWindows.value = if (isDisplaying) modalWindows.value + modal else modalWindows.value - modal
    }

    override val visibilityState = MutableStateFlow(false)

    override var isPlayerVisible: Boolean
        get() = visibilityState.value
        set(value) {
            visibilityState.value = value
        }

    override val playerActions = object : PlayerController.PlayerActions {
        override fun dispatch(action: (MediaSessionPlayer) -> Unit) {
            player.value?.let(action)
        }
    }

    override val uiManager = object : PlayerController.UiManager {
        override val config = object : PlayerController.UiConfig {
            override var isControlsEnabled = true
            override val changedEvent = SharedEventSender<Unit>()
        }
    }

    /** No surface is made until the player UI draws one. */
    override val surfaceHolder = SurfaceHolder()

    /** Mended: a named holder, so whoever builds the session player can set its surface (the root's player delegate). */
    class SurfaceHolder : PlayerController.SurfaceHolder {
        override var surface: View? = null
    }

    override fun findPreloaderPlugin(): PlayerController.PreloaderPlugin? = plugin()

    override val endScreenPlugin: EndScreenPlugin
        get() = plugin() ?: throw IllegalStateException(EndScreenPlugin::class.java.simpleName + " plugin not attached to the player")

    override fun descriptionPlugin(): PlayerController.DescriptionPlugin? = plugin()

    override fun playbackControls(): PlayerController.PlaybackControls? = player.value?.let { sessionPlayer ->
        object : PlayerController.PlaybackControls {
            override fun resume() = sessionPlayer.play()

            override fun pause() = sessionPlayer.pause()
        }
    }

    private inline fun <reified T> plugin(): T? = player.value?.plugins?.firstOrNull { it is T } as T?
}
