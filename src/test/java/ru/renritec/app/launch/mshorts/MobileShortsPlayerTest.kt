package ru.renritec.app.launch.mshorts

import android.content.ComponentName
import android.provider.Settings
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.ShortsPlayerFragment
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.ui.surface.common.PlayerSurfaceView
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * The phone root opens a short a feed's cell was clicked on (a video of origin "rshorts"): the shorts player screen comes up
 * and plays it in the session player, which asks the host for the feed's next shorts; the next page plays the next one.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mshorts"])
class MobileShortsPlayerTest {

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val len = 7 + payload.size
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }
    private var service: ServiceController<TvPlaybackService>? = null
    private var appHandler: Thread.UncaughtExceptionHandler? = null

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // The video's play options with its stream (an HLS of two one-second ADTS segments, as TvPlayerCardTest serves
            // them); every other answer is empty.
            val path = exchange.requestURI.path
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                path == "/api/feeds/shorts" -> """{"previous":null,"next":null,"results":[{"id":"$NEXT"}]}""".toByteArray()
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"${path.substringAfterLast('/')}","title":"Short ${path.substringAfterLast('/').take(4)}","description":"","thumbnail_url":"","is_adult":false,"duration":2,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/v1/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                path == "/media/v1/index.m3u8" -> ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    "#EXTINF:1.0,\nseg0.aac\n#EXTINF:1.0,\nseg1.aac\n#EXT-X-ENDLIST\n").toByteArray()
                path.startsWith("/media/v1/seg") -> adts()
                else -> "{}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        service?.destroy()
        appHandler?.let(Thread::setDefaultUncaughtExceptionHandler)
        server.stop(0)
        stopKoin()
    }

    @Test
    fun rootShowVideoOfAShortPlaysItInTheShortsPlayer() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The player screen's graph (loaded here as well until the start includes it).
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The system binds the phone's session player to the mediasession playback service, whose own setup installs
        // the video and shorts content plugins' service halves. The device's id, which the service's analytics plugin reads.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // From here on, an error of the opened player (its Compose screen too) goes to the uncaught-exception handler,
        // which the app's handler swallows.
        val uncaught = CopyOnWriteArrayList<Throwable>()
        appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> uncaught += error; appHandler?.uncaughtException(thread, error) }
        // A shorts cell's click in a feed ends in the root presenter's showVideo with the short and the clicked cell.
        val cell = DefaultFeedItem(RtResourceResult(originType = "rshorts"), RtFeedSource(url = "api/feeds/shorts"), GlobalContext.get().get<CellStylesProvider>().videoFeed())
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO, originType = "rshorts")), null, null, ResourceClickInfo(null, cell, "shorts"))
        repeat(40) {
            if (activity.supportFragmentManager.findFragmentByTag("ShortsPlayerFragment") == null) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        }

        // The shorts player screen is attached in the player's container and resumed, not the video player screen.
        val player = activity.supportFragmentManager.findFragmentByTag("ShortsPlayerFragment")
        assertTrue(player is ShortsPlayerFragment)
        assertTrue(player!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertNull(activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment"))
        val controller = GlobalContext.get().get<PlayerController>()

        // The short plays in the session player, which the shorts screen draws.
        idleUntil { controller.player.value?.playbackState == Player.STATE_READY }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/api/play/options/$VIDEO" in it })
        val sessionPlayer = controller.player.value!!
        assertEquals("Short 0123", sessionPlayer.mediaMetadata.title.toString())
        idleUntil { player.requireView().findSurface() != null }
        assertSame(sessionPlayer, player.requireView().findSurface()!!.player)

        // The player asks the host for the feed's next shorts; the next page (a swipe) plays the next short.
        idleUntil { sessionPlayer.mediaItemCount > 1 }
        assertTrue(asked.toString(), asked.any { it == "GET /api/feeds/shorts" })
        sessionPlayer.seekToNextMediaItem()
        idleUntil { sessionPlayer.mediaMetadata.title?.toString() == "Short fedc" && sessionPlayer.playbackState == Player.STATE_READY }
        assertTrue(asked.toString(), asked.any { "/api/play/options/$NEXT" in it })
        assertEquals("Short fedc", sessionPlayer.mediaMetadata.title.toString())
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    private fun View.findSurface(): PlayerSurfaceView? =
        this as? PlayerSurfaceView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findSurface() } }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        const val NEXT = "fedcba9876543210fedcba9876543210"
    }
}
