package ru.renritec.player.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.multiplatform.core.utils.coroutines.events.EventSender
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

/**
 * The app's player as the playback service, the mobile player UI providers and the player fragment
 * drive it (members written from those callers).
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
