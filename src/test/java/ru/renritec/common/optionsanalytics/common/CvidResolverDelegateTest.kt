/*
 * Wires CvidResolverDelegate to a shared flow the test feeds by hand and to a RenritecCvidManager
 * whose id supplier always returns cid1, then reads the manager's state after each emitted event.
 */
package ru.renritec.common.optionsanalytics.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import optionsevents.PlayerEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents
import ru.renritec.player.analytics.options.based.renritec.manager.RenritecCvidManager

class CvidResolverDelegateTest {

    @Test
    fun dismissedOptionsStartANewCvidAndAutoplaySwitchedOnCountsAView() = runBlocking {
        val events = MutableSharedFlow<SourceEvent>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // A fixed id lets the test compare the new cvid's cid exactly.
        val cvidManager = RenritecCvidManager { "cid1" }
        CvidResolverDelegate(scope, object : EventsSource {
            override val eventFlow = events
        }, cvidManager)

        // With the scope unconfined, the state read right after emit already shows the event's
        // effect, as the assertions rely on.
        events.emit(PlayerEvents.OptionsDismissed)
        val fresh = cvidManager.cvidState.get()
        assertEquals("cid1", fresh.cid)
        assertEquals(0L, fresh.viewsCount)

        // Switching autoplay on and then off raises viewsCount from 0 to 1 and leaves every other
        // field unchanged, as the copy comparison checks.
        events.emit(RenritecSourceEvents.AutoPlay(true))
        events.emit(RenritecSourceEvents.AutoPlay(false))
        assertEquals(fresh.copy(viewsCount = 1), cvidManager.cvidState.get())
        scope.cancel()
    }
}
