package unnamed

import androidx.lifecycle.ViewModel
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * The TV player screen's view model (written from TvPlayerFragment, which builds it for the shown
 * player and calls it from the controls' previous and next buttons): the buttons move the player
 * to its previous or next media item.
 */
class PlayerScreenViewModel(
    val player: MediaSessionPlayer,
    val config: PlayerScreenConfig,
) : ViewModel() {

    fun playPrevious(player: MediaSessionPlayer) {
        player.seekToPreviousMediaItem()
    }

    fun playNext(player: MediaSessionPlayer) {
        player.seekToNextMediaItem()
    }
}
