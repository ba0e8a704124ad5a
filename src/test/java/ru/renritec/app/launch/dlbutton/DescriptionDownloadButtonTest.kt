/*
 * Drives the phone description's download button end to end under Robolectric, with a local HTTP
 * server answering the play options, the video info, the download check and a one-segment HLS
 * stream. The test sets up the host, an online network, free storage and a signed-in user, then
 * binds the playback service by hand and starts the root activity. It shows one video, waits until
 * the description is available and the download feature asks for its tooltip, then clicks the
 * Download text. Robolectric only records the resulting service start, so the test builds the
 * download service from that intent and waits until the download manager lists the video as
 * completed. The server thread records that the check path was requested, and the test asserts on
 * it at the end.
 */
package ru.renritec.app.launch.dlbutton

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import java.io.File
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.DescriptionFeatureActionButtonDownload
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * The phone description's download button: a signed-in user's tap on an offline-allowed video asks the host's download
 * check, which allows it (200), and downloads it.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.dlbutton"])
class DescriptionDownloadButtonTest {

    /**
     * Kept in a field so tearDown can destroy it; it stays null if the test fails before the
     * service is built.
     */
    private var service: ServiceController<TvPlaybackService>? = null

    /** The host's download check was asked. */
    @Volatile private var checked = false

    /**
     * Port 0 lets the system pick a free port, which is read back through address.port. The server
     * starts as the field is built, and one root context handles every path.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // The play options, the video's info (the platform's own, offline allowed by its author) and its HLS.
            val path = exchange.requestURI.path
            // Set on the server's handler thread and read on the test thread, which is why the
            // field is volatile. It only records the request; the answer comes from the when
            // below.
            if (path == "/pangolin/api/tv/v1/offline-download/video/$VIDEO/") checked = true
            // Built per request from the bound port, so video_url points back at this server.
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                // video_balancer is empty here, so the only stream URL the app gets is the video
                // info's video_url.
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                // The check path ends with a trailing "/", so this endsWith does not match it. It
                // falls through to the "{}" fallback with status 200.
                path.endsWith("/video/$VIDEO") -> ("""{"result":{"video":{"id":"$VIDEO","title":"Forest walk","origin_type":"rtb","duration":1,"publication_ts":"2024-05-01T10:00:00",""" +
                    """"video_url":"$host/media/index.m3u8","pg_rating":{"age":0},"author":{"id":10,"name":"Forest","is_allowed_offline":true}}}}""").toByteArray()
                // The segment is named relative to the playlist and resolves to /media/seg0.aac on
                // the next branch.
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray()
                path == "/media/seg0.aac" -> adts()
                else -> "{}".toByteArray()
            }
            // Every answer, the playlist and the segment included, is labelled JSON.
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The declared length matches the body; use closes the stream and ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // A 7-byte header plus the 6-byte payload gives a frame of 13 bytes.
        val len = 7 + payload.size
        // The 13-bit frame length is spread over header bytes 3 to 5. For 13: len shr 11 is 0,
        // (len shr 3) and 0xFF is 1, and ((len and 7) shl 5) or 0x1F is 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // Repeats the 13-byte frame 43 times, 559 bytes in all, by indexing modulo the frame size.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    @After
    fun tearDown() {
        // Only the playback service lives here; the download service built inside the test is
        // destroyed at its end.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun signedInUsersTapDownloadsTheVideo() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before the module reload below.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading and loading networkClientModule again makes Koin build its definitions anew
        // after the host change.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The device is online (the download service's network requirement) and has room for the video.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Starts from capabilities with none set and adds only VALIDATED.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attaches those capabilities to whatever network the shadow reports as active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Registers block counts (total, free and available) for the root path, so a free-space
        // query there finds room.
        ShadowStatFs.registerStats(File("/"), 100_000, 100_000, 100_000)
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ann"))
        // The mediasession playback service the phone's session player binds to.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // Any bindService call for this component now receives the binder of the service built
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // About 400 ms of wall time in 20 rounds, letting work from launch post back to the main
        // looper.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // Frames only as the clock moves: a first-time user's download tooltip (a Popup polling its place every frame)
        // shows over the button once the playing video's UI mode changes.
        ShadowChoreographer.setPaused(true)
        // Shows one video given only by its hash.
        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        // idleUntil gives up silently after 200 rounds, so a condition that never holds surfaces
        // at the next cast or assertion.
        idleUntil { controller.descriptionPlugin() != null }
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }

        // The description shows the download button; the tap hands the video to the download service.
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") as NewPlayerFragment
        // Waits until a "Download" text has been composed in the player's views.
        idleUntil { "Download" in player.requireView().composedTexts() }
        // single throws unless exactly one download action feature is registered on the
        // description.
        val button = description.controller.features.filterIsInstance<DescriptionFeatureActionButtonDownload>().single()
        idleUntil { button.featureState.value.isNeedShowTooltip }
        // Repeated as an assertion because idleUntil does not fail on timeout.
        assertTrue(button.featureState.value.isNeedShowTooltip)
        player.requireView().clickNodeWith("Download")
        // Matches started-service intents by class name only, whatever their action or extras.
        val isDownloadService = { intent: Intent -> intent.component?.className == ExoPlayerDownloadService::class.java.name }
        idleUntil { shadowOf(app).allStartedServices.any(isDownloadService) }
        // The newest matching intent is the one the tap produced.
        val intent = shadowOf(app).allStartedServices.last(isDownloadService)
        // Robolectric only records startService, so the test runs the service itself with that
        // intent: onCreate, then onStartCommand with flags 0 and start id 1.
        val download = Robolectric.buildService(ExoPlayerDownloadService::class.java, intent).create().startCommand(0, 1)
        val downloads = GlobalContext.get().get<PlayerDownloadManager>().downloadContentList
        // Polls the manager's list until some entry reaches COMPLETED.
        idleUntil { downloads.value.any { it.state == PlayerDownloadContent.State.COMPLETED } }
        // single also proves that exactly one download exists.
        val content = downloads.value.single()
        // The request data holds the video's title as UTF-8 bytes, which must be "Forest walk"
        // from the video info.
        assertEquals(listOf(VIDEO, "Forest walk"), listOf(content.videoId, String(content.data, Charsets.UTF_8)))
        assertEquals(PlayerDownloadContent.State.COMPLETED, content.state)
        // Proves the download check path was requested on the server.
        assertTrue(checked)
        // Destroyed here because tearDown only knows the playback service.
        download.destroy()
    }

    /**
     * Depth-first over the view tree. A Compose root yields its unmerged root node, a ViewGroup
     * recurses into its children, and any other view yields nothing.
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
        // Pre-order puts a clickable ancestor before a clickable descendant with the same text, so
        // last picks the deeper node. It throws when nothing matches.
        val node = roots().flatMap { it.all() }.last { SemanticsActions.OnClick in it.config && text in it.allTexts() }
        // The !! throws if the click action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The same walk as roots, collecting texts in tree order.
     */
    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()

    /**
     * The unmerged tree lists each text once, at its own node, with the node's own texts first.
     */
    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    /**
     * At most 200 rounds of 50 ms looper time plus a 25 ms sleep. Once the condition is true, the
     * remaining rounds only re-check it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        /**
         * A 32-character hash shared by the server's paths and the RtVideo.
         */
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
