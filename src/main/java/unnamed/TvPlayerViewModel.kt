package unnamed

import kotlinx.coroutines.flow.Flow
import ru.renritec.player.tv.TvPlayerController

/**
 * The TV player screen's view model that TvPlayerFragment injects (written from that caller): its
 * player holder is the TV player controller, whose `player` is the player the screen shows, and
 * [events] are the screen events the fragment hands to its controller.
 */
interface TvPlayerViewModel {

    val playerHolder: TvPlayerController

    val events: Flow<Any>
}
