/*
 * Wraps a Firebase RemoteMessage in GoogleRemoteMessage and checks that the event's data map holds
 * the pushed pairs and rejects writes.
 */
package ru.renritec.common.platformservices.servicepushmessaging.gms

import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService

@RunWith(RobolectricTestRunner::class)
class GoogleRemoteMessageTest {

    @Test
    fun receivedPushCarriesItsDataReadOnly() {
        val push = RemoteMessage.Builder("app@fcm").addData("type", "new_video").addData("id", "42").build()

        val event = PushMessagingService.Event.MessageReceived(GoogleRemoteMessage(push))

        assertEquals(mapOf("type" to "new_video", "id" to "42"), event.message.data)
        // The cast only exposes the mutating methods; the map itself must throw
        // UnsupportedOperationException when written, and that is what the test checks.
        @Suppress("UNCHECKED_CAST")
        val writable = event.message.data as MutableMap<String, String>
        assertThrows(UnsupportedOperationException::class.java) { writable["id"] = "0" }
    }
}
