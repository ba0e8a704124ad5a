/*
 * Checks under Robolectric that a speed picked in the phone player's settings dialog reaches the
 * playback service's player. A local HTTP server serves the play options and a two-segment HLS
 * stream of generated audio. The test points the network settings at it, reloads the network
 * module, binds the app to a service it created, opens the root activity and shows the video. Once
 * the player is ready, it opens settings through the SettingsRouter and reads Compose texts from
 * the dialog's window. It clicks the speed row and then 1.5, and polls until both players report
 * that speed and the menu shows it.
 */
package ru.renritec.app.launch.plsettings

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
import androidx.fragment.app.DialogFragment
import androidx.media3.common.Player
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
import router.SettingsRouter
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.settings.ui.PlayerSettingsDialog
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/** The phone player's settings open as the settings dialog, and a speed picked in it plays on the service's player. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.plsettings"])
class PlayerSettingsDialogTest {

    /**
     * Lets tearDown destroy the service this test built; null if the test stops before building
     * it.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * Port 0 on loopback lets the system pick a free port; the server starts when the test
     * instance is constructed.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The video's play options with its stream (an HLS of two one-second ADTS segments); every other answer is empty.
            val path = exchange.requestURI.path
            // Taken from the bound address per request, so the m3u8 URL in the options points back
            // at this server.
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                // Any id under /api/play/options/ gets these options; duration 2 matches the two
                // one-second entries of the playlist below.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":2,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // Both segment names are relative, so the player resolves them to /media/seg0.aac
                // and /media/seg1.aac.
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXTINF:1.0,\nseg1.aac\n#EXT-X-ENDLIST\n".toByteArray()
                // One prefix rule serves seg0.aac and seg1.aac alike, each with freshly generated
                // audio.
                path.startsWith("/media/seg") -> adts()
                else -> "{}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            // Declares the byte count of the body, which is exactly what the next line writes.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // 7 header bytes plus the 6-byte payload give a 13-byte frame.
        val len = 7 + payload.size
        // The frame length is spread over three header bytes; for len 13 they come out as 0x40,
        // 0x01 and 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // Repeats the frame by modulo indexing: 13 × 43 = 559 bytes of identical frames.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    /**
     * Destroys the service if built, stops the server and stops Koin so no global state reaches
     * the next test.
     */
    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun speedPickedInTheSettingsDialogPlaysOnThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Rebuilds the network module so its definitions read the host committed just above.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // bindService for this component now gets this service's binder, so the app's session
        // player talks to the service created here.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // Lets start-up work post back through the main looper before the video is shown.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // STATE_READY means the stream has loaded, so the dialog opens over a player that can take
        // a speed.
        idleUntil { controller.player.value?.playbackState == Player.STATE_READY }

        // The player's settings open the settings dialog over the root; its menu shows the speed playing now.
        GlobalContext.get().get<SettingsRouter>().toSettingsScreen()
        // isResumed shows the dialog has been shown, not just added to the manager.
        idleUntil { dialog(activity)?.isResumed == true }
        // A dialog draws in its own window, so texts are read from that window's decor view rather
        // than the activity's.
        val view = dialog(activity)!!.dialog!!.window!!.decorView
        // Seeing the speed row's label shows the menu has composed before anything is clicked.
        idleUntil { "Normal speed" in view.texts() }

        // The speed row opens the speeds; a tap on 1.5 sets it on the player and the menu comes back with it.
        view.click("Normal speed")
        // The speed list is open once its 1.5 entry shows.
        idleUntil { "1.5" in view.texts() }
        view.click("1.5")
        // Waits on the service's session player; single() throws unless exactly one session
        // exists.
        idleUntil { service.get().sessions.single().player.playbackParameters.speed == 1.5f }
        assertEquals(1.5f, service.get().sessions.single().player.playbackParameters.speed)
        // The controller's player must report the same speed, so the change is seen on both sides
        // of the session.
        assertEquals(1.5f, controller.player.value!!.playbackParameters.speed)
        // The old label gone and 1.5 present show the menu is back with the new speed; 0.5 gone
        // shows the speed list has closed.
        idleUntil { "Normal speed" !in view.texts() && "1.5" in view.texts() && "0.5" !in view.texts() }
        assertTrue(view.texts().toString(), "1.5" in view.texts() && "0.5" !in view.texts())
    }

    /**
     * First settings dialog among the activity's top-level fragments, or null before it is added.
     */
    private fun dialog(activity: RootActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<PlayerSettingsDialog>().firstOrNull()

    /**
     * Collects the semantics roots of every Compose view in the tree; other groups recurse, plain
     * leaves yield nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Preorder list of the node and every descendant.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The node's own text entries followed by its descendants', in preorder.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    /**
     * All texts under every Compose root in the view; a match needs an entry equal to the text,
     * not a substring.
     */
    private fun View.texts(): List<String> = roots().flatMap { it.allTexts() }

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.click(text: String) {
        // An ancestor comes before its descendants in preorder, so last prefers a deeper clickable
        // node over a wrapper that also holds the text; it throws if no clickable node holds it.
        roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * At most 200 rounds of 50 ms looper time and 25 ms real sleep; on timeout it returns and the
     * next assertion decides.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * Passed to showVideo and echoed back as video_id in the play options.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
