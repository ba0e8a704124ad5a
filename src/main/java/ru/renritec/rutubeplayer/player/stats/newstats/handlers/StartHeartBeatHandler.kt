/*
 * Starts a stats heartbeat on the first ready-to-play event after options carrying stats arrive,
 * and stops it whenever the player stops. The stats and isFirstPlay state survive between events
 * and are reset only by a stop event, which marks the start of a new session.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatAction
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent

internal class StartHeartBeatHandler(
    scope: CoroutineScope,
    newStatManager: NewStatManager,
    playerEventsNotifier: PlayerEventsNotifier,
) : StatHandler(scope) {

    /**
     * Stat list from the latest options event; null before options arrive and after a stop. An
     * empty list still counts as present.
     */
    private var stats: List<RtOptionsStat>? = null
    private var isFirstPlay = true

    init {
        // Events are handled one at a time, in order, for as long as scope stays active.
        playerEventsNotifier.eventFlow.onEach { hostEvent ->
            when (hostEvent) {
                is PlayerNotifierEvent.OnGetOptions -> {
                    this.stats = hostEvent.options?.stat
                }
                is PlayerNotifierEvent.OnReadyToPlay -> {
                    if (!isFirstPlay) return@onEach
                    // This is cleared even when stats is still null. If options arrive after the
                    // first ready event, no heartbeat starts until a stop resets the flag.
                    isFirstPlay = false
                    stats?.let { stats ->
                        newStatManager.handleAction(NewStatAction.StartHeartBeat)
                    }
                }
                is PlayerNotifierEvent.OnPlayerStop -> {
                    this.stats = null
                    isFirstPlay = true
                    // Stop is sent on every stop event, whether or not a start was sent before it.
                    newStatManager.handleAction(NewStatAction.StopHeartBeat)
                }
                else -> {}
            }
        }.launchIn(scope)
    }

}
