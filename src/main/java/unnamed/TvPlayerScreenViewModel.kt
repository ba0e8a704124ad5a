package unnamed

import kotlinx.coroutines.flow.Flow
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.tv.TvPlayerController

/**
 * The TV player screen's [TvPlayerViewModel] (written from TvPlayerFragment's calls; the tree has no
 * implementation): the player comes from the TV player controller, the screen events are the
 * player events (RenritecPlayerEvent) sent to the player through the shared events holder.
 */
class TvPlayerScreenViewModel(
    override val playerHolder: TvPlayerController,
    eventsHolder: RenritecPlayerEventsHolder,
) : TvPlayerViewModel {

    override val events: Flow<Any> = eventsHolder.events
}
