/*
 * Reports a player load to the stats manager by sending StatLoad whenever an OnGetOptions event
 * arrives, whatever options it carries.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatAction
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent

class PlayerLoadHandler(
    scope: CoroutineScope,
    newStatManager: NewStatManager,
    playerEventsNotifier: PlayerEventsNotifier
) : StatHandler(scope = scope) {
    init {
        playerEventsNotifier.eventFlow.onEach {
            if (it is PlayerNotifierEvent.OnGetOptions) {
                // This fires on every OnGetOptions, so repeated options events send repeated
                // StatLoad actions.
                newStatManager.handleAction(NewStatAction.StatLoad)
            }
        }.launchIn(scope)
    }
}
