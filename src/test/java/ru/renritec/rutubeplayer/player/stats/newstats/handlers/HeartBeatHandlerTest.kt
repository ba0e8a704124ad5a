/*
 * Emits ready and stop events into a HeartBeatHandler and records the actions it sends to
 * NewStatManager. A regular video's ready starts the heartbeat and its stop stops it. A short's
 * ready and the stop after it send nothing. The Unconfined scope makes the handler collect each
 * emit before the next line runs.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatAction
import ru.renritec.rutubeplayer.player.stats.newstats.manager.NewStatManager
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent

class HeartBeatHandlerTest {

    @Test
    fun onlyAVideoThatIsNoShortStartsAndStopsTheHeartBeat() = runBlocking {
        val events = MutableSharedFlow<PlayerNotifierEvent>()
        val actions = mutableListOf<NewStatAction>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        HeartBeatHandler(
            scope,
            object : NewStatManager { override fun handleAction(action: NewStatAction) { actions += action } },
            object : PlayerEventsNotifier { override val eventFlow = events },
        )
        // isShorts = false gives StartHeartBeat.
        events.emit(PlayerNotifierEvent.OnReadyToPlay(isShorts = false))
        // Stopping the regular video gives StopHeartBeat.
        events.emit(PlayerNotifierEvent.OnPlayerStop)
        events.emit(PlayerNotifierEvent.OnReadyToPlay(isShorts = true))
        // This stop follows a short and adds no action.
        events.emit(PlayerNotifierEvent.OnPlayerStop)
        scope.cancel()
        // Only the first pair was sent.
        assertEquals(listOf(NewStatAction.StartHeartBeat, NewStatAction.StopHeartBeat), actions)
    }
}
