/*
 * Passes the stats part of received player options to the stats manager as an InitOptions action.
 * It collects the event flow for as long as the given scope lives.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatAction
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent

class OptionsHandler(
    scope: CoroutineScope,
    newStatManager: NewStatManager,
    playerEventsNotifier: PlayerEventsNotifier
) : StatHandler(scope = scope) {
    init {
        playerEventsNotifier.eventFlow.onEach {
            if (it is PlayerNotifierEvent.OnGetOptions) {
                // An event whose options or stat is null is dropped without any action.
                it.options?.stat?.let { stat ->
                    newStatManager.handleAction(NewStatAction.InitOptions(stat))
                }
            }
        }.launchIn(scope)
    }
}
