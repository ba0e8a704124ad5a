package ru.renritec.player.main

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import modalwindow.ModalWindow
import ru.renritec.multiplatform.core.utils.coroutines.events.EventSender
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.endscreen.client.EndScreenPlugin
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

/**
 * The app's player as the playback service, the mobile player UI providers (the shorts one too)
 * and the player fragment drive it (members written from those callers).
 */
interface PlayerController {
    fun stopPlayback()

    /** The current session player, null until one is built. */
    val player: StateFlow<MediaSessionPlayer?>

    val playback: Playback

    /** True while the player is in [PlayerUiMode.Mini]. */
    val isMiniMode: Flow<Boolean>

    fun getMode(): PlayerUiMode

    /** Expands the player from its current mode. */
    fun maximize()

    fun setMinimizeEnabled(isEnabled: Boolean)

    fun setFullscreenEnabled(isEnabled: Boolean)

    fun setPipEnabled(isEnabled: Boolean)

    /** Whether the player's taplett (its touch overlay) is shown. */
    val isTaplettActiveFlow: Flow<Boolean>

    /** Whether the player is in fullscreen. */
    val isFullscreenFlow: Flow<Boolean>

    /** Hides the player. */
    fun hide()

    /** Closes the player. */
    fun close()

    fun setAutoplayEnabled(isEnabled: Boolean)

    /** Told by the hosting activity when a modal window over the player is shown or hidden. */
    fun onModalWindowDisplayingChanged(isDisplaying: Boolean, modal: ModalWindow)

    /** Whether the player's container is shown; the UI provider keeps it with [visibilityState]. */
    var isPlayerVisible: Boolean

    val visibilityState: MutableStateFlow<Boolean>

    /** Actions run on the current session player. */
    val playerActions: PlayerActions

    val uiManager: UiManager

    /** Holds the view the player draws into; the player fragment releases it when its view goes. */
    val surfaceHolder: SurfaceHolder

    /** The player's preloader plugin, null when none is attached. */
    fun findPreloaderPlugin(): PreloaderPlugin?

    /** The player's end screen plugin. */
    val endScreenPlugin: EndScreenPlugin

    /** The player's description plugin, null when none is attached. */
    fun descriptionPlugin(): DescriptionPlugin?

    /** Play and pause of the current session player, null without one. */
    fun playbackControls(): PlaybackControls?

    interface DescriptionPlugin {
        /** The description panel, null while none is shown. */
        val panel: DescriptionPanel?
    }

    interface DescriptionPanel {
        /** Handles back (an expanded panel collapses); true when it did. */
        fun onBackPressed(): Boolean
    }

    interface PlaybackControls {
        fun resume()

        fun pause()
    }

    interface SurfaceHolder {
        /** The surface view the player draws into, null while none is made. */
        val surface: View?
    }

    interface PlayerActions {
        /** Runs [action] on the current session player; does nothing without one. */
        fun dispatch(action: (MediaSessionPlayer) -> Unit)
    }

    interface UiManager {
        val config: UiConfig
    }

    /**
     * The player UI's settings; a change is announced through [changedEvent].
     */
    interface UiConfig {
        var isControlsEnabled: Boolean

        val changedEvent: EventSender<Unit>
    }

    interface PreloaderPlugin {
        fun setEnabled(isEnabled: Boolean)
    }

    interface Playback {
        val playerState: PlayerState
    }

    /**
     * The player's UI state: whether it is enabled (a change is announced through
     * [enabledChangedEvent]) and its mode.
     */
    interface PlayerState {
        var isEnabled: Boolean

        val enabledChangedEvent: EventSender<Unit>

        fun setMode(mode: PlayerUiMode)
    }
}
