package ru.renritec.app.launch.mdesc

import android.content.ComponentName
import android.provider.Settings
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController.DescriptionState
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPluginForClient
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubeplayer.model.RtVideo

/** A video opened on the phone shows its description under the player: the video info widget with the host's title. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mdesc"])
class MobileVideoDescriptionTest {

    private var service: ServiceController<TvPlaybackService>? = null

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // The play options (with an HLS of one ADTS segment) and the video's info; every other answer is empty.
            val path = exchange.requestURI.path
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                path.startsWith("/api/play/options/") -> ("""{"id":1,"video_id":"$VIDEO","title":"Forest walk","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"$host/media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}""").toByteArray()
                path.endsWith("/video/$VIDEO") -> """{"result":{"video":{"id":"$VIDEO","title":"Forest walk in &laquo;May&raquo;","hits":1234,"author":{"id":10,"name":"Forest"}}}}""".toByteArray()
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray()
                path == "/media/seg0.aac" -> adts()
                else -> "{}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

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

    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun openedVideoShowsItsInfoUnderThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The mediasession playback service the phone's session player binds to (as MobilePlayerFromRootTest binds it);
        // its own setup installs the video plugin's service half. The device's id, which its analytics plugin reads.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        activity.presenter.showVideo(listOf(RtVideo(videoHash = VIDEO)))
        val controller = GlobalContext.get().get<PlayerController>()
        idleUntil { controller.descriptionPlugin() != null }

        // The session player carries the phone's description plugin; it asks the host for the video's info.
        val description = controller.descriptionPlugin() as RenritecDescriptionPluginForClient
        idleUntil { description.controller.descriptionState.value == DescriptionState.Available }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/video/$VIDEO?pepper=" in it })
        assertEquals(DescriptionState.Available, description.controller.descriptionState.value)
        // The video info widget under the player shows the info's title (its markup decoded) and its views line.
        val info = description.controller.features.filterIsInstance<DescriptionFeatureVideoInfo>().single().state.value
        assertEquals("Forest walk in «May»", info.title)
        assertNotNull(info.subtitle)
        val player = activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment")!!
        idleUntil { info.title in player.requireView().composedTexts() }
        // The video info comes first; the channel line and the comments follow it (MobileVideoCommentsTest).
        // (mseek2) the seek controls' row over the video shows the title too (the description's panel button): once is counted.
        // The seek row's clock ("00:00 / 00:01") shows once the player knows the duration, which may come first.
        val clock = Regex("\\d\\d:\\d\\d / \\d\\d:\\d\\d")
        assertEquals(listOf(info.title, info.subtitle), player.requireView().composedTexts().distinct().filterNot { clock.matches(it) }.take(2))
    }

    private fun View.composedTexts(): List<String> =
        (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.allTexts()
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).composedTexts() } }.orEmpty()

    private fun SemanticsNode.allTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.allTexts() }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
    }
}
