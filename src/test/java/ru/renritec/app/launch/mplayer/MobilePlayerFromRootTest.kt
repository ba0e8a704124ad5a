package ru.renritec.app.launch.mplayer

import android.provider.Settings
import android.content.ComponentName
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
import org.junit.Assert.assertNotNull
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
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.ui.surface.common.PlayerSurfaceView
import ru.renritec.rutubeplayer.model.RtVideo

/** The phone root opens a video as a feed card's click ends: the root presenter's showVideo brings up the player screen, and back minimizes it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mplayer"])
class MobilePlayerFromRootTest {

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
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"${path.substringAfterLast('/')}","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":2,"has_video":false,""" +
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
    fun rootShowVideoAttachesThePlayerScreen() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The player screen's graph (loaded here as well until the start includes it).
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The system binds the phone's session player to the mediasession playback service, whose own setup installs
        // the video plugin's service half.
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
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
        // A feed card's click ends in the root presenter's showVideo with the card's video.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        repeat(40) {
            if (activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") == null) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }
        }

        // The phone player screen is attached in the player's container and resumed, and the player is in its general mode.
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")
        assertTrue(player is NewPlayerFragment)
        assertTrue(player!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertNotNull(activity.playerActivityDelegate.playerUi)
        val controller = GlobalContext.get().get<PlayerController>()
        assertEquals(PlayerUiMode.General, controller.getMode())

        // The first open builds the session player, which asks the host for the video's play options and plays its stream.
        idleUntil { controller.player.value?.playbackState == Player.STATE_READY }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/api/play/options/$VIDEO" in it })
        val sessionPlayer = controller.player.value!!
        assertEquals("Forest walk", sessionPlayer.mediaMetadata.title.toString())
        assertEquals(Player.STATE_READY, sessionPlayer.playbackState)
        assertEquals(emptyList<Throwable>(), uncaught)
        // The player screen shows the surface that draws the session player.
        idleUntil { player.requireView().findSurface() != null }
        assertSame(sessionPlayer, player.requireView().findSurface()!!.player)

        // A second open starts its video in the same session player: no second player is built.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = OTHER)))
        idleUntil { asked.any { "/api/play/options/$OTHER" in it } }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/api/play/options/$OTHER" in it })
        assertSame(sessionPlayer, controller.player.value)

        // The back key minimizes the player (its own back step, asked before the root router); the main screen stays.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { controller.getMode() == PlayerUiMode.Mini }
        assertEquals(PlayerUiMode.Mini, controller.getMode())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("MainFragment")!!.isResumed)
    }

    private fun View.findSurface(): PlayerSurfaceView? =
        this as? PlayerSurfaceView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findSurface() } }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        const val OTHER = "fedcba9876543210fedcba9876543210"
    }
}
