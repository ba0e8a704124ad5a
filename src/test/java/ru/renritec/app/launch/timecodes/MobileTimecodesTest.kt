/*
 * Runs the app's RootActivity against a local HTTP server that serves a video's play options, its
 * info and an HLS stream of 90 one-second audio segments, with a playback service bound by hand so
 * the session player can connect. The test opens the video, waits for the description plugin to
 * report its description as available, switches to fullscreen and finds Compose nodes by walking
 * each compose root's unmerged semantics tree. Every wait goes through idleUntil, which advances
 * the main looper's clock, so the test's steps are ordered: server, host preference, module
 * reload, service binding, activity, video.
 */
package ru.renritec.app.launch.timecodes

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
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/** A video whose play options' description has timecodes: the fullscreen panel's button lists its chapters; a tap on one seeks the player there. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.timecodes"])
class MobileTimecodesTest {

    /**
     * Kept in a field only so tearDown can destroy the service; it stays null if the test fails
     * before building it.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * Port 0 lets the system pick a free port, which the handler and the test read back from
     * address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options (90 s long, with timecodes in the description, an HLS of 1 s ADTS segments) and the video's info.
            val path = exchange.requestURI.path
            // Read per request inside the handler, after start, so the bound port is known.
            val host = "http://127.0.0.1:${address.port}"
            // The doubled backslashes leave a literal backslash-n in the Kotlin string, which the
            // JSON body then carries as a newline escape, so the parsed description has one
            // chapter per line: 0:00, 0:30 and 1:15.
            val description = "Chapters:\\n0:00 Start\\n0:30 Birches\\n1:15 The brook"
            val body = when {
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"$description","thumbnail_url":"","is_adult":false,"duration":90000,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                path.endsWith("/video/$VIDEO") -> """{"result":{"video":{"id":"$VIDEO","title":"Forest walk","description":"Birches and a brook","hits":1,"author":{"id":10,"name":"Forest"}}}}""".toByteArray()
                // Ninety one-second entries, seg0.aac to seg89.aac, give 90 s, matching the 90000
                // ms duration in the play options.
                path == "/media/index.m3u8" -> ("#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + (0 until 90).joinToString("") { "#EXTINF:1.0,\nseg$it.aac\n" } + "#EXT-X-ENDLIST\n").toByteArray()
                // Every segment gets the same bytes, so any seek target inside the 90 s can be
                // served.
                path.startsWith("/media/seg") -> adts()
                else -> "{}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            // The header must carry the exact body length before the body is written; other paths
            // fall back to an empty JSON object.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The header is 7 bytes and the payload 6, so each frame is 13 bytes.
        val len = 7 + payload.size
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // The frame is repeated 43 times, giving 559 bytes per segment.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    @After
    fun tearDown() {
        // The service exists only if the test got far enough to build it.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun timecodesButtonListsTheChaptersAndAChapterSeeksThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloaded after the preference is written so the module's definitions are built again.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The local val shadows the field, hence the this.service assignment that tearDown relies
        // on.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Any bind to this component is handed the service's own binder for the media session
        // interface.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // Waits and asserts follow in order: plugin present, description available, then
        // fullscreen before looking for the button.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") as NewPlayerFragment
        controller.playback.playerState.setMode(PlayerUiMode.Fullscreen)

        // The fullscreen panel's timecodes button opens the chapters with their start times.
        idleUntil { player.requireView().clickableTagged(TIMECODES_TAG) != null }
        // Invokes the node's click action directly instead of dispatching touch events.
        player.requireView().clickableTagged(TIMECODES_TAG)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { "The brook" in player.requireView().composedTexts() }
        // Texts come in tree order, so each chapter's title is followed by its start time.
        assertEquals(
            listOf("Start", "0:00", "Birches", "0:30", "The brook", "1:15"),
            // (mseek2) the seek controls' chapter title (the chapter playing, "Start") lies under the screen: its text is left out.
            player.requireView().roots().flatMap { it.textsOutside(CHAPTER_TITLE_TAG) }.filter { it in setOf("Start", "0:00", "Birches", "0:30", "The brook", "1:15") },
        )

        // A tap on a chapter seeks the player to its start.
        player.requireView().clickNodeWith("The brook")
        val session = controller.player.value!!
        // "The brook" starts at 1:15, which is 75 000 ms; the stream ends at 90 000 ms.
        idleUntil { session.currentPosition >= 75_000L }
        assertTrue("position ${session.currentPosition}", session.currentPosition in 75_000L until 90_000L)
    }

    /**
     * A compose root yields its unmerged root node; other view groups are searched child by child,
     * and plain views yield nothing.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Pre-order: a node comes before all its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The first clickable node under (or at) the node tagged [tag]. */
    private fun View.clickableTagged(tag: String): SemanticsNode? =
        roots().flatMap { it.all() }.filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            .flatMap { it.all() }.firstOrNull { SemanticsActions.OnClick in it.config }

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.clickNodeWith(text: String) {
        // In pre-order, ancestors whose texts also hold the text come first, so last picks the
        // deepest matching clickable node; it throws if none matches.
        val node = roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()

    /**
     * Collects the node's own texts and then its descendants', in tree order.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    /**
     * A node with the tag drops its whole subtree, so its texts and its children's are left out.
     */
    private fun SemanticsNode.textsOutside(tag: String): List<String> =
        if (config.getOrNull(SemanticsProperties.TestTag) == tag) emptyList()
        else config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.textsOutside(tag) }

    /**
     * At most 200 rounds, each moving the looper clock 50 ms and sleeping 25 ms; it does not fail
     * on timeout, so the caller's next step or assertion does.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        const val TIMECODES_TAG = "ru.renritec.app.debug:id/Timecodes"
        const val CHAPTER_TITLE_TAG = "ru.renritec.app.debug:id/player_chapter_title"
    }
}
