/*
 * Drives the phone player end to end under Robolectric. A local HTTP server serves the video's
 * play options, a one-segment HLS playlist and a generated audio segment. The test points the
 * app's network settings at that server and reloads the network module, then creates the playback
 * service and hands its binder to bindService before opening the root activity. After the video is
 * shown, it finds Compose semantics nodes in the player fragment's view by test tag or content
 * description and invokes their click actions. After each tap, idleUntil polls until the player,
 * the service's session player or the fragment manager reflects it.
 */
package ru.renritec.app.launch.plcontrols

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import ru.renritec.player.main.ui.settings.ui.PlayerSettingsDialog
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/** The phone player shows its controls over the video: play/pause pauses the playing video, settings opens the settings dialog. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.plcontrols"])
class MobilePlayerControlsTest {

    /**
     * Kept so tearDown can destroy the service this test created; it stays null if the test stops
     * before building it, and the safe call then skips it.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * Bound to port 0 on loopback, so the system picks a free port, read back from address.port
     * for the host preference; it starts as the test instance is constructed, before the test
     * method runs.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options (with an HLS of one ADTS segment); every other answer is empty.
            val path = exchange.requestURI.path
            // Built per request from the server's own bound address, so the m3u8 URL inside the
            // play options points back at this same server.
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                // Any path under /api/play/options/ gets these options whatever id follows; VIDEO
                // is echoed as video_id and the balancer's m3u8 points at /media/index.m3u8 here.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // The playlist names seg0.aac relatively, so the player resolves it against the
                // playlist's URL to /media/seg0.aac, served by the next branch.
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray()
                path == "/media/seg0.aac" -> adts()
                else -> "{}".toByteArray()
            }
            // Only /media/ paths get a binary content type; every other answer, the empty {}
            // fallbacks included, is labelled JSON.
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            // The length sent is the byte count of the body, so the declared length matches
            // exactly what the next line writes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The frame length counts the 7-byte header plus the payload: 7 + 6 = 13.
        val len = 7 + payload.size
        // The frame length is split over three header bytes: bits 11 and up go into the fourth
        // byte's low bits, the next eight into the fifth, and the low three into the top of the
        // sixth; for len 13 those bytes come out as 0x40, 0x01 and 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // Fills the array by indexing the 13-byte frame modulo its size, so the result is 43
        // identical frames back to back, 559 bytes.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    /**
     * Runs after each test: destroys the service if one was built, stops the server without delay,
     * and stops Koin so the global container does not carry into the next test.
     */
    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun controlsPauseTheVideoAndOpenItsSettings() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before the network module is rebuilt
        // on the next line.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading and reloading the network module makes its definitions be created again, so
        // they pick up the host just stored.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The controller goes into the field at once, so tearDown destroys it even if a later step
        // throws.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Robolectric hands this binder to bindService calls for this component, so the app's
        // session player connects to the service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // setup takes the activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Twenty rounds of running the main looper with short real sleeps let work started by app
        // and activity start post its results back before the video is shown.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // A lambda rather than a value, because the fragment and its view appear later and may be
        // replaced; each call looks them up again by tag.
        val view = { activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")?.view }
        // The playing video shows its play/pause button; a tap pauses the video, on the service's player too.
        idleUntil { controller.player.value?.isPlaying == true && view()?.node(PLAY_PAUSE) != null }
        assertTrue(controller.player.value!!.isPlaying)
        // Invokes the Compose click action directly instead of dispatching a touch event.
        view()!!.node(PLAY_PAUSE)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // single() throws unless the service holds exactly one session, so this also checks that
        // only one was made.
        idleUntil { !service.get().sessions.single().player.playWhenReady }
        assertFalse(controller.player.value!!.playWhenReady)
        assertFalse(service.get().sessions.single().player.playWhenReady)

        // The settings button opens the player's settings dialog.
        assertNotNull(view()!!.node(SETTINGS))
        view()!!.node(SETTINGS)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waiting for isResumed, not just presence, means the dialog has been shown and reached
        // resume.
        idleUntil { activity.supportFragmentManager.fragments.any { it is PlayerSettingsDialog && it.isResumed } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is PlayerSettingsDialog && it.isResumed })
    }

    /**
     * Returns each Compose root's unmerged semantics root found in the view tree: a Compose root
     * ends the descent, other groups recurse into their children, and plain leaf views yield
     * nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Preorder list of the node and all its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The node with [name] as its test tag or content description. */
    private fun View.node(name: String): SemanticsNode? = roots().flatMap { it.all() }.firstOrNull {
        // Content description is a list, so contains needs one entry equal to name; the first
        // match in preorder wins.
        it.config.getOrNull(SemanticsProperties.TestTag) == name || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(name) == true
    }

    /**
     * Polls at most 200 times, each round advancing the main looper by 50 ms and sleeping 25 ms of
     * real time for background threads; when rounds run out it returns quietly and the assertion
     * that follows decides.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    /**
     * VIDEO is the hash passed to showVideo and echoed in the play options; the other two are the
     * tag or description the buttons are found by.
     */
    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        const val PLAY_PAUSE = "RenritecPlayPauseButton"
        const val SETTINGS = "settings_button"
    }
}
