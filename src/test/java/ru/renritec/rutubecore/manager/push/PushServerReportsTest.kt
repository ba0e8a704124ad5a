/*
 * Checks two requests that PushManager from the start's Koin graph sends to the server:
 * registering a new FCM token for the signed-in user, and reporting a shown push as delivered. An
 * in-process HttpServer records each request's path, its URL-encoded form fields and its raw body,
 * and answers 200 with an empty JSON object. The network_settings host and a test
 * RtNetworkExecutor both point at that server. Each test calls initialize and idles the main
 * looper before driving GoogleMessagingService, then pumps the looper until the matching request
 * is recorded.
 */
package ru.renritec.rutubecore.manager.push

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.common.platformservices.servicepushmessaging.gms.GoogleMessagingService
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger
import ru.renritec.rutubecore.manager.auth.AuthManagerImpl
import unnamed.AuthUser
import unnamed.appStartModule

/**
 * What the push manager of the start's graph tells the server: a refreshed FCM token is registered for the signed-in
 * user (ProfileRepository), and a shown push is reported to the CDP as delivered (CdpPushAnalyticsTracker).
 */
@RunWith(RobolectricTestRunner::class)
class PushServerReportsTest {

    // The API server stand-in has no push registration endpoint: a recorder on 127.0.0.1 takes the registrations.
    private val registrations = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()
    /**
     * Port 0 picks a free port; server.address.port then gives it to both the host setting and the
     * executor.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // Parses the body as form data: parts without '=' are dropped, a repeated key keeps
            // its last value, and only values are URL-decoded. A JSON body has no '=' and gives no
            // fields, which is why the raw body is kept too.
            val form = body.split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            // Adding the body pair last means a form field literally named body would be replaced
            // by the raw text.
            registrations += exchange.requestURI.path to form + ("body" to body)
            // A content length of 2 matches the two bytes of {}.
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        start()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    private fun startPushManager(): org.koin.core.Koin {
        val app = RuntimeEnvironment.getApplication()
        // The network client's host (the CDP reports), as the running app keeps it.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val gaps = module {
            single<PushAnalyticsLogger> {
                object : PushAnalyticsLogger {
                    override fun onOpenAppSettingsScreen(source: String) = Unit
                    override fun onShowedSystemAlertPushDisabled(action: String) = Unit
                    override fun onShowedPushDisabledBanner(action: String, source: String) = Unit
                    override fun onEditPush(isChecked: Boolean, source: String) = Unit
                    override fun onNotificationScreenShowedPushDisabledBanner(action: String, source: String, isPushAvailableInSystem: Boolean) = Unit
                    override fun onShowedPush(videoID: String?, action: String) = Unit
                    override fun onShowedPushWithIntent(intent: Intent?, action: String) = Unit
                }
            }
            // Same host and port as the preference above, with api/ as the path prefix, so
            // recorded paths begin with /api/.
            single { RtNetworkExecutor(context = app, endpoint = Endpoint("127.0.0.1:${server.address.port}", "api/", SCHEME.HTTP)) }
        }
        return startKoin { androidContext(app); modules(appStartModule, gaps) }.koin
    }

    /**
     * Pumps the main looper every 20 ms until the condition holds or 10 s pass. It returns quietly
     * on timeout, and the following first { } then fails with NoSuchElementException.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun refreshedTokenIsRegisteredForTheSignedInUser() {
        val koin = startPushManager()
        // The user is set before initialize and before the token arrives; the registration is
        // expected to carry user_id 7.
        koin.get<AuthManagerImpl>().sessionState.user.value = AuthUser(7, "Ann", null)
        koin.get<PushManager>().initialize()
        shadowOf(Looper.getMainLooper()).idle()

        // onNewToken is the FCM callback for a refreshed token; the test expects the token to
        // reach the server as the form field token.
        Robolectric.setupService(GoogleMessagingService::class.java).onNewToken("fresh-token")
        waitFor { registrations.any { it.second["token"] == "fresh-token" } }

        val (path, form) = registrations.first { it.second["token"] == "fresh-token" }
        assertEquals("/api/notifications/register/android_native/", path)
        assertEquals("7", form["user_id"])
    }

    @Test
    fun shownPushIsReportedToTheCdpAsDeliveredWithItsVideo() {
        startPushManager().get<PushManager>().initialize()
        shadowOf(Looper.getMainLooper()).idle()

        Robolectric.setupService(GoogleMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("app@fcm")
                .addData("title", "New video")
                .addData("uid", "push-1")
                .addData("deeplink-url", "https://renritec.ru/video/abc123/")
                .build()
        )
        // Other requests may be recorded first, so the wait looks for this path specifically.
        waitFor { registrations.any { it.first == "/api/notifications/event" } }

        // The report is JSON, so the raw body is parsed; JsonElement equality ignores key order
        // and whitespace.
        val report = Json.parseToJsonElement(registrations.first { it.first == "/api/notifications/event" }.second.getValue("body"))
        // uid is passed through from the message, and the video id abc123 comes from the
        // deeplink-url path.
        assertEquals(Json.parseToJsonElement("""{"uid":"push-1","event":1,"source":{"video_id":"abc123"}}"""), report)
    }
}
