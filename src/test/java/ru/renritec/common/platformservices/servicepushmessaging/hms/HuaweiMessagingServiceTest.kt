/*
 * Registers the shared PushEventDispatcher as a Koin single before HuaweiMessagingService is
 * created. It then checks that a received push and a new token reach that dispatcher in order,
 * each carrying its data.
 */
package ru.renritec.common.platformservices.servicepushmessaging.hms

import com.huawei.hms.push.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pushevents.MessageReceived
import pushevents.NewToken
import ru.renritec.common.platformservices.servicepushmessaging.core.PushEventDispatcher
import unnamed.MessagingEvent

@RunWith(RobolectricTestRunner::class)
class HuaweiMessagingServiceTest {

    /**
     * Stopping Koin lets the next test start its own graph.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun receivedPushIsDispatchedWithItsData() {
        val dispatcher = PushEventDispatcher.getInstance(RuntimeEnvironment.getApplication())
        // Koin is started before setupService and holds the very dispatcher the collector below
        // listens to.
        startKoin { modules(module { single { dispatcher } }) }
        val service = Robolectric.setupService(HuaweiMessagingService::class.java)
        val events = mutableListOf<MessagingEvent>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { dispatcher.events.collect { events += it } }

        service.onMessageReceived(RemoteMessage.Builder("hms").addData("video_id", "42").build())
        service.onNewToken("token-2")
        collector.cancel()

        assertEquals(mapOf("video_id" to "42"), (events[0] as MessageReceived).data())
        // The token event is compared with null as its second value.
        assertEquals(NewToken("token-2", null), events[1])
    }
}
