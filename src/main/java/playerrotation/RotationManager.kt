package playerrotation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.rutubecore.ui.activity.player.PlayerActivityDelegate

/**
 * Where the root activity's player is shown (written from its caller, the root activity, which
 * builds it over its [PlayerActivityDelegate], reports each ui-mode change of the player through
 * [onPlayerPlaceChanged] and derives its mini-mode and network-error flows from
 * [currentPlayerPlace]). Until the first change the player counts as hidden.
 */
class RotationManager(private val playerActivityDelegate: PlayerActivityDelegate) {

    private val playerPlace = MutableStateFlow(PlayerUiMode.Hidden)

    val currentPlayerPlace: StateFlow<PlayerUiMode> = playerPlace.asStateFlow()

    fun onPlayerPlaceChanged(place: PlayerUiMode) {
        playerPlace.value = place
    }
}
