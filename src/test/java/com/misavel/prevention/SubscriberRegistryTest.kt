package com.misavel.prevention

import com.misavel.prevention.mobile.kit.results.KfpResult
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriberRegistryTest {
    @Test
    fun aResultReachesTheDispatcherThatSignalledReadyAndStopsAfterItGoesIdle() {
        val received = LinkedBlockingQueue<Any>()
        val dispatcher = ResultDispatcher { result -> received.put(result) }
        val registry = SubscriberRegistry()

        dispatcher.send(ReadySignal.INSTANCE, registry)
        dispatcher.send(KfpResultHolder(KfpResult.DeactivateResult.Success), registry)
        assertEquals(KfpResult.DeactivateResult.Success, received.poll(20, TimeUnit.SECONDS))

        dispatcher.send(IdleEvent.instance, registry)
        dispatcher.send(KfpResultHolder(KfpResult.DeactivateResult.KfpNotActivated), registry)
        assertNull(received.poll(2, TimeUnit.SECONDS))
    }
}
