package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * The TV player screen's state that TvPlayerFragment injects: whether the content is live and how
 * the player controls are shown (written from that caller).
 */
interface TvPlayerPlugin {

    val isLive: StateFlow<Boolean>

    val controlsVisibility: StateFlow<ControlsVisibility>
}
