/*
 * Checks that an event produced by TabSelectedManagerImpl reaches an observer that subscribed
 * before it was produced.
 */
package ru.renritec.rutubecore.manager.tab

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class TabSelectedManagerImplTest {

    @Test
    fun observerGetsTheSelectedTabEvent() = runBlocking {
        val manager = TabSelectedManagerImpl(this)
        // UNDISPATCHED runs the collector up to its first suspension right away, so it is
        // subscribed before the event; a default start on the single runBlocking thread would not
        // have begun yet.
        val received = async(start = CoroutineStart.UNDISPATCHED) { manager.observeOnTabSelectedEvent().first() }

        manager.produceOnTabSelectedEvent()

        // The timeout fails the test instead of hanging if the event is lost.
        assertEquals(Unit, withTimeout(5_000) { received.await() })
    }
}
