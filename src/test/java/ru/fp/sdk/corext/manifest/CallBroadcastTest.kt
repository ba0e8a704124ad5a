/*
 * Drives CallBroadcast's shared listener and events state directly. With no listener, twelve
 * intents leave only the last ten in events. Once a listener is set, a new intent goes to it and
 * events stays at ten entries.
 */
package ru.fp.sdk.corext.manifest

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallBroadcastTest {

    @Test
    fun buffersTheLastTenIntentsUntilAListenerIsSetThenDelivers() {
        // The listener and events are shared across tests, so they are reset first and the
        // listener is cleared again at the end.
        CallBroadcast.listener.value = null
        CallBroadcast.events.value = emptyList()
        val receiver = CallBroadcast()
        val context = RuntimeEnvironment.getApplication()
        repeat(12) { receiver.onReceive(context, Intent("call.$it")) }
        // Intents call.0 to call.11 arrive and the oldest two are dropped.
        assertEquals((2..11).map { "call.$it" }, CallBroadcast.events.value.map { it.first.action })

        val delivered = mutableListOf<String?>()
        CallBroadcast.listener.value = { delivered += it.action }
        receiver.onReceive(context, Intent("call.next"))
        assertEquals(listOf("call.next"), delivered)
        assertEquals(10, CallBroadcast.events.value.size)
        CallBroadcast.listener.value = null
    }
}
