/*
 * Forwards two player lifecycle events to newStatManager: a ready-to-play event sends a Start
 * action, and a player stop sends a Stop action with final set to true. The subscription to
 * eventFlow is launched in the given scope from the init block, and every other event is ignored.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatAction
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent

internal class StartStopHandler(
    scope: CoroutineScope,
    newStatManager: NewStatManager,
    playerEventsNotifier: PlayerEventsNotifier
) : StatHandler(scope) {

    init {
        playerEventsNotifier
            .eventFlow
            .onEach { event ->
                when (event) {
                    is PlayerNotifierEvent.OnPlayerStop -> {
                        newStatManager.handleAction(NewStatAction.Stop(final = true))
                    }

                    is PlayerNotifierEvent.OnReadyToPlay -> {
                        newStatManager.handleAction(NewStatAction.Start)
                    }

                    else -> {}
                }
            }
            .launchIn(scope)
    }

}
