/*
 * Starts and stops the stats heartbeat from player lifecycle events, except for shorts.
 * OnReadyToPlay sends StartHeartBeat unless the content is a short, and OnPlayerStop sends
 * StopHeartBeat under the same condition.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatAction
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import java.util.concurrent.atomic.AtomicBoolean

class HeartBeatHandler(
    scope: CoroutineScope,
    newStatManager: NewStatManager,
    playerEventsNotifier: PlayerEventsNotifier
) : StatHandler(scope = scope) {

    /**
     * Set by each OnReadyToPlay and read on stop, so a stop that follows a short sends no
     * StopHeartBeat and starts and stops stay paired.
     */
    private var isShorts: AtomicBoolean = AtomicBoolean(false)

    init {
        playerEventsNotifier.eventFlow.onEach {
            if (it is PlayerNotifierEvent.OnReadyToPlay) {
                isShorts.set(it.isShorts)
                if (isShorts.get()) {
                    return@onEach
                }
                newStatManager.handleAction(NewStatAction.StartHeartBeat)
            } else if (it is PlayerNotifierEvent.OnPlayerStop) {
                if (!isShorts.get()) {
                    newStatManager.handleAction(NewStatAction.StopHeartBeat)
                }
            }
        }.launchIn(scope)
    }
}
