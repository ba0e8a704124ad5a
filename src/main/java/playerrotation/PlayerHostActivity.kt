package playerrotation

import ru.renritec.app.manager.foreground.ForegroundBackgroundTracker
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode

/**
 * The activity that hosts the player (written from its implementer, the mobile root activity):
 * it keeps the player's place in a [RotationManager], tracks the app's foreground state, and is
 * told each change of the player's ui mode.
 */
interface PlayerHostActivity {
    val rotationManager: RotationManager

    val foregroundTracker: ForegroundBackgroundTracker

    fun onPlayerUiModeChanged(mode: PlayerUiMode)
}
