/*
 * Feeds play and rewind events into an ActionsHandler and records the actions it writes to
 * storage. Two rewinds in a row should leave only the last one, and after that the handler writes
 * Play again. The handler subscribes in its constructor through an Unconfined scope. The test
 * waits one second before stopping it, so any delayed write has landed by then.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorage

class ActionsHandlerTest {

    @Test
    fun rewindsInQuickSuccessionWriteOnlyTheLastOneAndThenPlayAgain() = runBlocking {
        // With no replay or buffer, an emit before the handler subscribes would be lost, so the
        // handler has to subscribe as it is built.
        val events = MutableSharedFlow<PlayerNotifierEvent>()
        val written = mutableListOf<StatParam>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        ActionsHandler(
            scope,
            object : PlayerEventsNotifier { override val eventFlow = events },
            object : StatParametersStorage {
                // The lock guards writes that may arrive from whatever thread resumes the handler
                // after a delay, while the test reads the list.
                override suspend fun put(param: StatParam) { synchronized(written) { written += param } }
                override suspend fun getSingle(key: StatParam.Key): StatParam? = null
                override suspend fun getList(key: StatParam.Key): List<StatParam> = emptyList()
                override suspend fun clear() {}
            },
        )
        // A resume is written as Play.
        events.emit(PlayerNotifierEvent.OnPlayPause(isResumed = true))
        events.emit(PlayerNotifierEvent.OnRewind.OnRewindClick(isForward = true, duration = null))
        // The backward rewind follows the forward one at once; only this last one is expected in
        // storage.
        events.emit(PlayerNotifierEvent.OnRewind.OnRewindClick(isForward = false, duration = null))
        // Waits for delayed writes; whatever pause the handler keeps after rewinds must be shorter
        // than this.
        delay(1_000)
        scope.cancel()
        // The forward rewind is absent, and a Play follows the written rewind.
        assertEquals(
            listOf(StatParam.EventAction.Play, StatParam.EventAction.RewindBackward, StatParam.EventAction.Play),
            synchronized(written) { written.toList() },
        )
    }
}
