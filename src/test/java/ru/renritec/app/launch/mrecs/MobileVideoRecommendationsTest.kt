/*
 * Plays a video in the phone player against a local HTTP server and waits for its description to
 * be available. It checks that the titles of the server's recommended videos appear under the
 * player. It then taps one and checks, from the recorded request paths, that this video's play
 * options and recommendations were requested while the other one's play options were not. The
 * server serves play options pointing to an HLS playlist of one AAC segment built by adts, plus
 * video info, and only FIRST gets a recommendation list. Before the activity starts, the playback
 * service is created and its binder registered with the shadow application. Texts and clicks go
 * through unmerged semantics trees found by walking the views.
 */
package ru.renritec.app.launch.mrecs

import android.content.ComponentName
import android.provider.Settings
import android.content.Context
import android.content.Intent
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
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.junit.After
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
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * A video's description under the phone player shows the host's related videos (the recommendation path), and a tap
 * on one opens that video in the player.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own. A tall
// screen leaves room for the related videos under the player's widgets.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mrecs"], qualifiers = "w360dp-h1600dp")
class MobileVideoRecommendationsTest {

    /**
     * Held so tearDown can destroy the service. It stays null if the test fails before creating
     * it.
     */
    private var service: ServiceController<TvPlaybackService>? = null
    /**
     * Synchronized, because the server thread adds paths while the test thread checks them.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options (an HLS of one ADTS segment), the video's info and the open video's related videos.
            val path = exchange.requestURI.path
            // Only the path is recorded, so the asserts compare exact paths.
            requests += path
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                // The video id echoes the last path segment. For "/api/play/options/abc" the id is
                // "abc".
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"${path.substringAfterLast('/')}","title":"Walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Studio","avatar_url":""}}""").toByteArray()
                path.startsWith("/video/") -> """{"result":{"video":{"id":"${path.substringAfterLast('/')}","title":"Forest walk","description":"","hits":1,"author":{"id":10,"name":"Studio"}}}}""".toByteArray()
                // Only FIRST's path matches exactly. THIRD's recommendation request falls to the
                // empty-object reply. SECOND comes as a flat entry and THIRD wrapped in "video".
                path == "/api/video/recommendation/$FIRST/" -> ("""[{"id":"$SECOND","title":"River at dawn","duration":60,"hits":5,"author":{"id":11,"name":"Lake studio","avatar_url":null,"site_url":null}},""" +
                    """{"video":{"id":"$THIRD","title":"Mountain pass","duration":90,"author":{"id":12,"name":"Hills","avatar_url":null,"site_url":null}}}]""").toByteArray()
                // One 1-second segment. The relative seg0.aac resolves against the playlist to
                // /media/seg0.aac.
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray()
                path == "/media/seg0.aac" -> adts()
                else -> "{}".toByteArray()
            }
            // Media paths are served as bytes and everything else as JSON.
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The frame length counts the 7-byte header plus the 6-byte payload: 13.
        val len = 7 + payload.size
        // The length is spread over three bytes: the bits from 11 up go into the fourth byte, the
        // next eight into the fifth, and the low three into the top of the sixth. For 13 that
        // gives 0x40, 0x01 and 0xA0 or 0x1F, which is 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // 43 copies of the 13-byte frame make 559 bytes. The index modulo the frame size repeats
        // the frame.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    @After
    fun tearDown() {
        // The service is destroyed first, while Koin is still running.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun aVideoShowsItsRelatedVideosAndATapOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The mediasession playback service the phone's session player binds to (as MobileDescriptionPanelTest binds it).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // Also stores the controller in the field that tearDown reads.
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Registers the service's binder, so a bind to this component gets it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // A fixed settle of 20 looper runs before any video is shown.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.presenter.showVideo(listOf(RtVideo(videoHash = FIRST)))
        val controller = GlobalContext.get().get<PlayerController>()
        // Waits until the player controller has a description plugin, which the cast below then
        // needs.
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }

        // Under the player: the titles of the host's related videos.
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") as NewPlayerFragment
        // Waits for the second related title, then checks both titles together with the request
        // log for diagnosis.
        idleUntil { "Mountain pass" in player.requireView().composedTexts() }
        val texts = player.requireView().composedTexts()
        assertTrue("$texts $requests", "River at dawn" in texts && "Mountain pass" in texts)

        // A tap on the second one opens it in the player: its play options are asked for and the description loads it.
        player.requireView().clickNodeWith("Mountain pass")
        // Both the play options and the recommendations of the tapped video show that it became
        // the current one.
        idleUntil { "/api/play/options/$THIRD" in requests && "/api/video/recommendation/$THIRD/" in requests }
        assertTrue(requests.toString(), "/api/play/options/$THIRD" in requests && "/api/video/recommendation/$THIRD/" in requests)
        // SECOND's play options are never requested, so the tap opened the tapped video and not
        // the other one.
        assertTrue(requests.toString(), "/api/play/options/$SECOND" !in requests)
    }

    /**
     * Collects the root semantics node of every Compose view under this view, searching depth
     * first.
     */
    private fun View.roots(): List<SemanticsNode> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()

    /**
     * Pre-order: each node comes before its descendants.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Clicks the innermost clickable node whose texts hold [text]. */
    private fun View.clickNodeWith(text: String) {
        // A node's texts include its descendants' texts, so ancestors of the target match too.
        // last fails with an exception when nothing matches.
        val node = roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Stops at the first Compose root on each branch and returns all texts under it, depth first.
     */
    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()

    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    /**
     * Up to 200 rounds, each advancing the main looper by 50 ms and sleeping 25 ms. It returns
     * silently if the condition never holds.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    /**
     * Three distinct 32-character hashes, so the request paths tell the videos apart.
     */
    private companion object {
        const val FIRST = "0123456789abcdef0123456789abcdef"
        const val SECOND = "fedcba9876543210fedcba9876543210"
        const val THIRD = "00112233445566778899aabbccddeeff"
    }
}
