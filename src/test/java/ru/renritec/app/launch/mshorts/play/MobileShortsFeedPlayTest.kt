/*
 * Checks that opening the main shorts at one id plays that short in the session player, draws it
 * in the feed's view, and that an upward swipe moves playback to the feed's next short. A local
 * HTTP server logs every request in asked and serves the shorts feed, play options whose m3u8
 * points back at the same server, an HLS playlist of two segments and generated ADTS audio for
 * those segments, so the player can reach STATE_READY. The test stores the server as the app's
 * host, reloads networkClientModule, binds the playback service built here, starts RootActivity
 * and then polls the looper after each step.
 */
package ru.renritec.app.launch.mshorts.play

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.player.plugin.renritec.shorts.feed.ShortsFeedFragment
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.ui.surface.common.PlayerSurfaceView

/**
 * The main screen's shorts shelf click opens the shorts feed at the clicked short, which plays in the session player
 * drawn in the feed's view; a swipe up plays the feed's next short.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mshorts.play"])
class MobileShortsFeedPlayTest {

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // len is the whole frame's size: 7 header bytes plus the 6 payload bytes, so 13, and the
        // header carries it in its own bytes.
        val len = 7 + payload.size
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // The same 13-byte frame is repeated 43 times, each index taking frame[it % frame.size],
        // which gives 559 bytes per segment.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }
    private var service: ServiceController<TvPlaybackService>? = null

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val path = exchange.requestURI.path
            // The handler reads the server's own bound port, so the m3u8 link inside the play
            // options points back at this same server.
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                path == "/api/feeds/shorts" -> """{"previous":null,"next":null,"results":[{"id":"$NEXT"}]}""".toByteArray()
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"${path.substringAfterLast('/')}","title":"Short ${path.substringAfterLast('/').take(4)}","description":"","thumbnail_url":"","is_adult":false,"duration":2,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/v1/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // The playlist names seg0.aac and seg1.aac relative to /media/v1/, so both
                // requests resolve to paths that hit the segment branch below.
                path == "/media/v1/index.m3u8" -> ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                    "#EXTINF:1.0,\nseg0.aac\n#EXTINF:1.0,\nseg1.aac\n#EXT-X-ENDLIST\n").toByteArray()
                path.startsWith("/media/v1/seg") -> adts()
                else -> "{}".toByteArray()
            }
            // Only /media/ paths are sent as octet-stream; every API answer is labelled JSON.
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            // The exact byte count is passed, so each response goes out with that Content-Length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        service?.destroy()
        // stopKoin clears the global Koin context that the app's start set up, after the service
        // and server are gone.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun shelfClickPlaysTheOpenedShortInTheShortsFeedAndASwipeUpPlaysTheNext() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // commit writes synchronously, so the new host is stored before networkClientModule is
        // unloaded and loaded again.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The system binds the phone's session player to the mediasession playback service.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Robolectric returns this binder to any bindService for this component, so the app's
        // session connects to the service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // setup moves the activity through create, start, postCreate and resume; the idle rounds
        // after it let start-up work on other threads post back.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.openShelfOnMainShorts(VIDEO)
        val controller = GlobalContext.get().get<PlayerController>()
        // Polls until the controller holds a player and that player has buffered enough of the
        // served HLS stream to be ready.
        idleUntil { controller.player.value?.playbackState == Player.STATE_READY }

        // The short plays in the session player, whose surface the feed's view holds.
        val sessionPlayer = controller.player.value!!
        assertEquals(Player.STATE_READY, sessionPlayer.playbackState)
        // playWhenReady being true means the short starts on its own once ready, with no play call
        // from the test.
        assertTrue(sessionPlayer.playWhenReady)
        assertEquals("Short 0123", sessionPlayer.mediaMetadata.title.toString())
        val feed = activity.supportFragmentManager.shortsFeed()!!
        // assertSame requires the surface found in the feed's view tree to draw this very player
        // instance, not another one.
        assertSame(sessionPlayer, feed.requireView().findSurface()!!.player)

        // The shorts client queues the feed's next short; an upward swipe on the feed moves to it and plays it.
        idleUntil { sessionPlayer.mediaItemCount > 1 }
        // An exact match: the feed request must carry no query string.
        assertTrue(asked.toString(), "GET /api/feeds/shorts" in asked)
        // The swipe goes to the feed's root view; all three events share downTime t0 so they form
        // one gesture.
        val v = feed.requireView()
        val t0 = SystemClock.uptimeMillis()
        // The finger goes down at y 800, moves to 500 after 20 ms and lifts at 200 after 40 ms:
        // 600 px upward in 40 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 100f, 800f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 20, MotionEvent.ACTION_MOVE, 100f, 500f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 40, MotionEvent.ACTION_UP, 100f, 200f, 0))
        // Short fedc is the title the server builds from the first four characters of NEXT, so
        // this waits for the next item to be current and ready.
        idleUntil { sessionPlayer.mediaMetadata.title?.toString() == "Short fedc" && sessionPlayer.playbackState == Player.STATE_READY }
        assertEquals("Short fedc", sessionPlayer.mediaMetadata.title.toString())
        // The server returns the same author for every id, so only the title changes while the
        // channel stays Forest.
        assertEquals(listOf("Short fedc", "Forest"), v.texts())
    }

    private fun FragmentManager.shortsFeed(): ShortsFeedFragment? =
        fragments.firstNotNullOfOrNull { it as? ShortsFeedFragment ?: it.childFragmentManager.shortsFeed() }

    private fun View.texts(): List<String> =
        (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } }.orEmpty()

    /**
     * Returns the view itself if it is a PlayerSurfaceView, otherwise the first match in its
     * children, searched depth-first; null when none.
     */
    private fun View.findSurface(): PlayerSurfaceView? =
        this as? PlayerSurfaceView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findSurface() } }

    private fun idleUntil(condition: () -> Boolean) {
        // Up to 200 rounds of 50 ms looper time and 25 ms real sleep; it returns silently on
        // timeout and leaves the assertions to fail.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        const val NEXT = "fedcba9876543210fedcba9876543210"
    }
}
