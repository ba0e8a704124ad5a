/*
 * Sets up GoogleMessagingService under Robolectric and collects the events of the
 * PushEventDispatcher obtained from the service. The service then gets a push, a new token, and
 * the same push again after notifications are switched off.
 */
package ru.renritec.common.platformservices.servicepushmessaging.gms

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.common.platformservices.servicepushmessaging.core.PushEventDispatcher
import unnamed.MessageReceivedEvent
import unnamed.MessagingEvent
import unnamed.NewTokenEvent

@RunWith(RobolectricTestRunner::class)
class GoogleMessagingServiceTest {

    @Test
    fun receivedPushReachesTheDispatcherOnlyWhileNotificationsAreAllowed() {
        val service = Robolectric.setupService(GoogleMessagingService::class.java)
        val events = mutableListOf<MessagingEvent>()
        // An unconfined collector records the events dispatched during the calls below, until
        // cancel stops it.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            PushEventDispatcher.getInstance(service).events.collect { events += it }
        }
        val push = RemoteMessage.Builder("app@fcm").addData("title", "New video").build()

        service.onMessageReceived(push)
        service.onNewToken("token-1")
        val notifications = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications disabled, the push that follows must not reach the dispatcher.
        shadowOf(notifications).setNotificationsEnabled(false)
        service.onMessageReceived(push)
        collector.cancel()

        // Two events: the first push and the token, in that order; the later push is dropped.
        assertEquals(2, events.size)
        assertTrue(events[0] is MessageReceivedEvent)
        assertEquals(NewTokenEvent("token-1"), events[1])
    }
}
