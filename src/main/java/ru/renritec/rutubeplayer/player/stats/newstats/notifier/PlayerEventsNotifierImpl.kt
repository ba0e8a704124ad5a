/*
 * Turns player callbacks into a flow of PlayerEvent. The adapter is attached to the player, and
 * each callback launches a coroutine on the main dispatcher that emits the event into one shared
 * flow.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.notifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.rutubeplayer.player.RtPlayer

internal class PlayerEventsNotifierImpl(
    playerListener: PlayerEventListenerAdapter,
    player: RtPlayer,
) : PlayerEventsNotifier {
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Has no replay and no buffer. Emit suspends until every current collector has taken the
     * event, and an event sent while nothing collects is lost.
     */
    private val sharedFlow = MutableSharedFlow<PlayerEvent>()
    override val events: Flow<PlayerEvent> = sharedFlow.asSharedFlow()

    init {
        playerListener.setEventListener { scope.launch { sharedFlow.emit(it) } }
        playerListener.attach(player)
    }
}
