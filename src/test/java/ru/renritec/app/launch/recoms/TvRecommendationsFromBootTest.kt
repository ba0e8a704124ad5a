package ru.renritec.app.launch.recoms

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.manager.recommends.UpdateRecommendationsService

/**
 * The TV home screen's recommendations before Android O: from O on the boot schedules nothing (the launcher's channel
 * takes over), and the service the boot's alarm runs on older devices posts the host's new videos.
 */
@RunWith(RobolectricTestRunner::class)
// The extra instrumented package gives the app's start a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.recoms"])
class TvRecommendationsFromBootTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
    // The API host the start's legacy executor was built with (the default host, 127.0.0.1:8080): the service's executor
    // keeps the endpoint it had at the start, so a host setting changed afterwards does not reach it.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val image = exchange.requestURI.path.endsWith(".png")
            val body = if (image) png else (1..3).joinToString(",", "{\"results\":[", "]}") {
                "{\"id\":\"v$it\",\"title\":\"Video $it\",\"video_url\":\"http://127.0.0.1:${address.port}/video/v$it/\",\"thumbnail_url\":\"http://127.0.0.1:${address.port}/t$it.png\"}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", if (image) "image/png" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun theServicePostsTheHostsNewVideos() {
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())

        // The intent the receiver's alarm holds on a device before O.
        val serviceIntent = Intent(app, UpdateRecommendationsService::class.java)
        Robolectric.buildIntentService(UpdateRecommendationsService::class.java, serviceIntent).create().handleIntent()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        repeat(200) { if (notifications.size() < 2) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "api/tags/video/4238/" in it })
        // Three new videos: the first two become cards (never the last one), each with its picture from the host.
        assertEquals(listOf("Video 1", "Video 2"), notifications.allNotifications.map { it.extras.getCharSequence("android.title")?.toString() })
        assertTrue(notifications.allNotifications.all { it.category == "recommendation" && it.contentIntent != null && it.getLargeIcon() != null })
        assertTrue(asked.toString(), asked.containsAll(listOf("GET /t1.png", "GET /t2.png")))
    }
}
