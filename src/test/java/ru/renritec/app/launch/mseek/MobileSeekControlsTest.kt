/*
 * Plays one video through the root activity's player in Robolectric, fed by a local HTTP server
 * whose play options point at a one-segment HLS playlist of generated AAC audio. The test
 * registers the binder of a created TvPlaybackService with the shadow application, so the
 * activity's session player binds to it and the drag's effect can be read from the service's
 * session player. It finds the time label and seek bar by test tag in the player fragment's
 * compose semantics, pauses playback, and sends a down, move, move, up sequence along the bar. It
 * then checks that the position and the label both land on six seconds.
 */
package ru.renritec.app.launch.mseek

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/** The phone player's seek bar shows the playing video's position/duration, and a drag along it seeks the player. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mseek"])
class MobileSeekControlsTest {

    /**
     * Kept in a field so tearDown can destroy the service; it stays null if the test fails before
     * building it.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options (with an HLS of one ten-second ADTS segment); every other answer is empty.
            val path = exchange.requestURI.path
            // Built from the bound port on each request, so the playlist URL in the play options
            // points back at this server.
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                // Any path under /api/play/options/ gets VIDEO's options with duration 10 and the
                // playlist at /media/index.m3u8; seg0.aac resolves against that playlist to
                // /media/seg0.aac.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":10,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // One 10-second segment followed by ENDLIST makes a finished stream 10 s long, so
                // the label ends in " / 00:10".
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray()
                path == "/media/seg0.aac" -> adts()
                else -> "{}".toByteArray()
            }
            // Media paths are sent as octet-stream, and every other answer is sent as JSON.
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** Ten seconds of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // 7 header bytes plus the 6-byte payload give 13, the whole frame length, which the header
        // carries.
        val len = 7 + payload.size
        // The 13 is split over three header bytes: len shr 11 is 0, (len shr 3) and 0xFF is 1, and
        // (len and 7) shl 5 is 160, which or 0x1F gives 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // 13 × 431 = 5603 bytes; indexing modulo the frame size repeats the frame back to back.
        return ByteArray(frame.size * 431) { frame[it % frame.size] }
    }

    @After
    fun tearDown() {
        // Destroys the service before the server and Koin go, and skips that step if the test
        // never built the service.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun seekBarShowsTheTimeAndADragSeeksThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // create() runs only onCreate; the service is never started, only bound below.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Any bindService for this component now gets the binder that onBind returns for the media
        // session service action, so the player's session binding reaches this service in the
        // sandbox.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Twenty passes of idling and a 20 ms sleep let the startup requests finish before the
        // video is opened.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // The video carries only its hash; its title, duration and stream come from the play
        // options answer above.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // Lambdas look up the fragment and node again on each call, so the waits below see the
        // current view rather than one captured before it existed.
        val view = { activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")?.view }
        // Null until the fragment, its view and the TIME node exist; otherwise the node's text
        // parts joined into one string.
        val time = { view()?.node(TIME)?.second?.config?.getOrNull(SemanticsProperties.Text)?.joinToString() }
        // The playing video's seek bar shows its position and duration.
        idleUntil { controller.player.value?.isPlaying == true && time()?.endsWith(" / 00:10") == true && view()?.node(BAR) != null }
        // Any position from 00:00 to 00:09 is accepted, since playback moves on between the wait
        // and the check.
        assertTrue(time(), time()!!.matches(Regex("00:0\\d / 00:10")))
        // Paused there (in the sandbox the video runs to its end at once), so the player stays where the bar puts it.
        controller.player.value!!.pause()
        // playWhenReady turning false on the service's session player shows that the pause reached
        // the player the service holds.
        idleUntil { !service.get().sessions.single().player.playWhenReady }

        // A drag along the bar from a tenth to six tenths of it seeks the player to the sixth second (the finger put down at a tenth does not seek).
        val (root, bar) = view()!!.node(BAR)!!
        // 12 dp in pixels is taken off each end of the bar, so a fraction maps onto the track
        // between the paddings.
        val pad = 12 * app.resources.displayMetrics.density
        val bounds = bar.boundsInRoot
        // For example, 0.605 gives left + pad + 0.605 × (width − 2 × pad), which is 6050 ms of the
        // 10 s video and falls inside 6000..6100.
        val xAt = { fraction: Float -> bounds.left + pad + fraction * (bounds.width - 2 * pad) }
        val y = bounds.top + bounds.height / 4
        // All four events share this down time and are spaced 20 ms apart in event time, and the
        // looper is idled after each so compose handles them in order.
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0.1f, MotionEvent.ACTION_MOVE to 0.3f, MotionEvent.ACTION_MOVE to 0.605f, MotionEvent.ACTION_UP to 0.605f)
            .forEachIndexed { i, (action, fraction) ->
                root.view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L, action, xAt(fraction), y, 0))
                ShadowLooper.idleMainLooper()
            }
        // Waits for both the session player's position and the label to reach six seconds, then
        // asserts each so a failure shows which one did not.
        idleUntil { service.get().sessions.single().player.currentPosition in 6000L..6100L && time() == "00:06 / 00:10" }
        assertTrue(service.get().sessions.single().player.currentPosition in 6000L..6100L)
        assertEquals("00:06 / 00:10", time())
    }

    /**
     * Walks the view tree depth-first: a compose root yields every node of its unmerged semantics
     * tree paired with that root, any other ViewGroup recurses into its children, and any other
     * view yields nothing.
     */
    private fun View.roots(): List<Pair<ViewRootForTest, SemanticsNode>> =
        (this as? ViewRootForTest)?.let { root -> root.semanticsOwner.unmergedRootSemanticsNode.all().map { root to it } }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Pre-order list of this node and all of its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The node with [tag] as its test tag, with the compose root that holds it. */
    private fun View.node(tag: String): Pair<ViewRootForTest, SemanticsNode>? =
        roots().firstOrNull { it.second.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Up to 200 passes that advance the main looper 50 ms and sleep 25 ms; it never fails by
     * itself, so the assertions after it report a timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        /**
         * TIME and BAR are this prefix plus an id name, matched as whole strings against each
         * node's TestTag.
         */
        const val TAG = "ru.renritec.app.debug:id/"
        const val TIME = "${TAG}player_video_time"
        const val BAR = "${TAG}player_time_bar"
    }
}
