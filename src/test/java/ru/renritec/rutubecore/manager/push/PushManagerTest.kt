/*
 * Sends a data message through GoogleMessagingService and checks that PushManager from the start's
 * Koin graph shows it as a notification and reports it to PushAnalyticsLogger. A test module adds
 * a logger that records the video ids of onShowedPush and an RtNetworkExecutor aimed at a local
 * endpoint. initialize runs and the main looper is idled before the message arrives. The test then
 * pumps the looper until the logger records a push or ten seconds pass, and reads the notification
 * through Robolectric's NotificationManager shadow.
 */
package ru.renritec.rutubecore.manager.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.common.platformservices.servicepushmessaging.gms.GoogleMessagingService
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import unnamed.appStartModule

@RunWith(RobolectricTestRunner::class)
class PushManagerTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pushReceivedByTheMessagingServiceIsShownAsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val shown = mutableListOf<String?>()
        // A recording analytics logger in place of the start's; the executor comes from the Dagger component in the app.
        val gaps = module {
            single<PushAnalyticsLogger> {
                object : PushAnalyticsLogger {
                    override fun onOpenAppSettingsScreen(source: String) = Unit
                    override fun onShowedSystemAlertPushDisabled(action: String) = Unit
                    override fun onShowedPushDisabledBanner(action: String, source: String) = Unit
                    override fun onEditPush(isChecked: Boolean, source: String) = Unit
                    override fun onNotificationScreenShowedPushDisabledBanner(action: String, source: String, isPushAvailableInSystem: Boolean) = Unit
                    /**
                     * Only this callback records; the expected abc123 is the video id segment of
                     * the message's deeplink-url.
                     */
                    override fun onShowedPush(videoID: String?, action: String) { shown += videoID }
                    override fun onShowedPushWithIntent(intent: Intent?, action: String) = Unit
                }
            }
            // No server is started in this test, so any request this executor makes cannot
            // succeed.
            single { RtNetworkExecutor(context = app, endpoint = Endpoint("localhost", "api/", SCHEME.HTTP)) }
        }
        val koin = startKoin { androidContext(app); modules(appStartModule, gaps) }.koin
        // initialize comes before the message, and idling the main looper runs any work it posted
        // there first.
        koin.get<PushManager>().initialize()
        shadowOf(Looper.getMainLooper()).idle()

        // setupService takes the service through onCreate, as the system would, before
        // onMessageReceived is called.
        val service = Robolectric.setupService(GoogleMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm")
                .addData("title", "New video")
                .addData("body", "<b>Watch</b> it")
                .addData("deeplink-url", "https://renritec.ru/video/abc123/")
                .build()
        )
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 10_000
        // Showing the push may finish on another thread or in a later main-looper task, so the
        // loop keeps idling until the logger records it.
        while (shown.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("abc123"), shown)
        // Takes the first notification that has a title, skipping any posted without one.
        val push = notifications.allNotifications.first { it.extras.getString("android.title") != null }
        assertEquals("New video", push.extras.getString("android.title"))
        // The HTML body is expected as the plain text Watch it, with no tags left in the shown
        // text.
        assertEquals("Watch it", push.extras.getCharSequence("android.text").toString())
    }
}
