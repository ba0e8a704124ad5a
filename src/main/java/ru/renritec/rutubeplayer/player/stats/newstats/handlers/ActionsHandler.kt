/*
 * Records player actions into the stat parameter storage. Events from playerEventsNotifier put
 * Play or Stop when playback toggles, and keep isPlaying in step with ready and stop events.
 * Rewinds are debounced through rewindJob and stored after 500 ms. onHbIntervalStarted re-puts
 * Play at each heartbeat interval while isPlaying is true.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorage

class ActionsHandler(
    scope: CoroutineScope,
    playerEventsNotifier: PlayerEventsNotifier,
    private val paramsStorage: StatParametersStorage,
) : StatHandler(scope) {

    /**
     * Shared between the event collector, rewind jobs and heartbeat callbacks. It decides whether
     * Play is re-put.
     */
    private var isPlaying = false

    private var rewindJob: Job? = null

    init {
        playerEventsNotifier.eventFlow
            .onEach { event ->
                when (event) {
                    is PlayerNotifierEvent.OnPlayPause -> {
                        isPlaying = event.isResumed
                        val eventAction = if (event.isResumed) StatParam.EventAction.Play
                        else StatParam.EventAction.Stop
                        paramsStorage.put(eventAction)
                    }

                    is PlayerNotifierEvent.OnRewind -> {
                        onRewind(event.isForward)
                    }

                    is PlayerNotifierEvent.OnReadyToPlay -> {
                        isPlaying = true
                    }

                    PlayerNotifierEvent.OnPlayerStop -> {
                        isPlaying = false
                    }
                    else -> Unit
                }
            }.launchIn(scope)
    }

    override suspend fun onHbIntervalStarted(isFirstInterval: Boolean) {
        // The first interval counts as playing even if no play event arrived yet.
        if (isFirstInterval) {
            isPlaying = true
        }
        if (isPlaying) paramsStorage.put(StatParam.EventAction.Play)
    }

    private fun onRewind(isForward: Boolean) {
        // Cancelling the pending job keeps only the last rewind in a burst. A forward rewind at 0
        // ms and a backward one at 300 ms store just RewindBackward, at about 800 ms.
        rewindJob?.cancel()
        rewindJob = scope.launch {
            delay(500L)
            paramsStorage.put(
                if (isForward) StatParam.EventAction.RewindForward
                else StatParam.EventAction.RewindBackward
            )
            // Puts Play again after the rewind action while playback continues.
            if (isPlaying) paramsStorage.put(StatParam.EventAction.Play)
        }
    }

    companion object {
    }
}
