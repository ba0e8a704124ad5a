/*
 * Checks how ResultDispatcher hands results to its callback. Delivery happens off the test thread,
 * so each check polls a blocking queue with a timeout: a long one for what must arrive and a short
 * one for what must not.
 */
package com.misavel.prevention

import com.misavel.prevention.mobile.kit.results.KfpResult
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriberRegistryTest {
    @Test
    fun aResultReachesTheDispatcherThatSignalledReadyAndStopsAfterItGoesIdle() {
        val received = LinkedBlockingQueue<Any>()
        val dispatcher = ResultDispatcher { result -> received.put(result) }
        val registry = SubscriberRegistry()

        // The ready signal goes to the registry first; the result sent after it reaches the
        // callback.
        dispatcher.send(ReadySignal.INSTANCE, registry)
        dispatcher.send(KfpResultHolder(KfpResult.DeactivateResult.Success), registry)
        assertEquals(KfpResult.DeactivateResult.Success, received.poll(20, TimeUnit.SECONDS))

        // After the idle event, a further result must not reach the callback within two seconds.
        dispatcher.send(IdleEvent.instance, registry)
        dispatcher.send(KfpResultHolder(KfpResult.DeactivateResult.KfpNotActivated), registry)
        assertNull(received.poll(2, TimeUnit.SECONDS))
    }

    @Test
    fun aThrowingHandlerIsLoggedAsAnErrorAndTheActorGoesOnWithItsMailbox() {
        val errors = LinkedBlockingQueue<Throwable>()
        // Collects the throwables passed to logError, so the callback's failure can be seen.
        Logging.getLogger().addListener(object : Logger2 {
            override fun logDebug(tag: String, msg: String, throwable: Throwable?) = Unit
            override fun logWarning(tag: String, msg: String, throwable: Throwable?) = Unit
            override fun logError(tag: String, msg: String, throwable: Throwable?) {
                if (throwable != null) errors.put(throwable)
            }
        })
        val received = LinkedBlockingQueue<Any>()
        val dispatcher = ResultDispatcher { result ->
            if (result == KfpResult.DeactivateResult.KfpNotActivated) throw IllegalStateException("callback failed")
            received.put(result)
        }

        // Both events are sent to the dispatcher itself, and the first one makes the callback
        // throw.
        dispatcher.send(ResultEvent(KfpResult.DeactivateResult.KfpNotActivated), dispatcher)
        dispatcher.send(ResultEvent(KfpResult.DeactivateResult.Success), dispatcher)

        // The second result still arrives after the first one's exception, and that exception
        // shows up as a logged error.
        assertEquals(KfpResult.DeactivateResult.Success, received.poll(20, TimeUnit.SECONDS))
        assertTrue(errors.poll(20, TimeUnit.SECONDS) is IllegalStateException)
    }
}
