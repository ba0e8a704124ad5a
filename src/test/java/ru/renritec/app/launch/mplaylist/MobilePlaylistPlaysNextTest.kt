/*
 * Opens the playlist page through the deep-link manager and waits for its feed to load two videos
 * from a local HttpServer. It clicks the first video through the page presenter, then follows the
 * player's playlist plugin until its current source moves to the second. The server answers the
 * playlist header and video list, play options for any video and a one-segment HLS stream of ADTS
 * audio, and records each request's method and URI in asked. The service binding, the host
 * preference and the module reload all come before the activity is built.
 */
package ru.renritec.app.launch.mplaylist

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
import ru.renritec.app.ui.fragment.playlist.PlaylistFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.PlayerController
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment

/** A video clicked on the phone playlist page plays, and at its end the player plays the playlist's next video. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mplaylist.next"])
class MobilePlaylistPlaysNextTest {

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // -1 is the byte 0xFF; 0x01 and 0xBF hold the frame length 13 as ADTS spreads it: 13 shr 3
        // is 1, and ((13 and 7) shl 5) or 0x1F is 0xBF.
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte()) + payload
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    private var service: ServiceController<TvPlaybackService>? = null
    /**
     * Copy-on-write, since the server thread appends while the test thread searches it inside
     * idleUntil.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked += exchange.requestMethod + " " + exchange.requestURI
            // The host ends with a slash, so the bodies below append paths such as api/ and media/
            // without a leading one.
            val host = "http://127.0.0.1:${address.port}/"
            // Any feeds path without "subscription" answers one tab whose single resource points
            // at the subscription cards; seg0.aac is the only path whose text is replaced by ADTS
            // bytes, and unknown paths answer an empty object.
            val body = when {
                "/feeds/" in path && "subscription" !in path ->
                    """{"tabs":[{"id":7,"name":"Subs","resources":[{"id":70,"url":"${host}api/subscription/cards/","content_type":{"model":"video"}}]}]}"""
                // Page one with has_next false: two videos, aa11 then bb22, and no further page to
                // request.
                path == "/api/v2/playlist/custom/42/videos/" ->
                    """{"has_next":false,"page":1,"results":[{"id":"aa11","title":"First song","video_url":"${host}video/aa11/"},{"id":"bb22","title":"Second song","video_url":"${host}video/bb22/"}]}"""
                path == "/api/playlist/custom/42/" -> """{"id":42,"user_id":5,"title":"Evening songs","description":"","videos_count":2,"last_modified_ts":"","thumbnail_url":"","author_sort_order":""}"""
                // Every video gets the same play options, one second long, each pointing at the
                // single media playlist.
                path.startsWith("/api/play/options/") -> """{"id":1,"video_id":"${path.substringAfterLast('/')}","title":"Song","description":"","thumbnail_url":"","is_adult":false,"duration":1,"has_video":false,""" +
                    """"video_balancer":{"m3u8":"${host}media/index.m3u8"},"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":5,"url":"","name":"Singer","avatar_url":""}}"""
                // A finished playlist with a single one-second segment, so each video ends soon
                // after it starts.
                path == "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n"
                else -> "{}"
            }.let { if (path == "/media/seg0.aac") adts() else it.toByteArray() }
            exchange.responseHeaders.add("Content-Type", if (path.startsWith("/media/")) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun aPlaylistVideoPlaysOnToTheNextVideo() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val link = "https://renritec.ru/plst/42/"
        // The link carries playlist id 42, which the server's playlist paths match.
        GlobalContext.get().get<DeeplinkManager>().handleDeeplink(link, Uri.parse(link))
        // Both local functions read the fragment tree afresh on each call and fall back to null or
        // an empty list while the page or its feed is not there yet.
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<PlaylistFragment>().firstOrNull()
        fun videos() = page()?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.firstOrNull()?.presenter?.tabLoader?.items.orEmpty()
        idleUntil { videos().size >= 2 }

        // The first video of the page is clicked; the player plays it as the playlist's content.
        val first: FeedItem = videos()[0]
        // The click goes straight to the page presenter with the first item and the name of its
        // cell style.
        page()!!.presenter.onResourceClick(ResourceClickInfo(null, first, first.cellStyle.name))
        val controller = GlobalContext.get().get<PlayerController>()
        fun playlist() = controller.player.value?.plugins?.filterIsInstance<RenritecPlaylistContentProviderPluginForClient>()?.firstOrNull()
        // Waits until the plugin reports a source, then checks that it names playlist 42 and
        // started at aa11.
        idleUntil { playlist()?.currentSource != null }
        assertEquals("42", playlist()?.currentSource?.playlistId)
        assertEquals("aa11", playlist()?.currentSource?.startedVideo)

        // At the first video's end the end screen counts down the autoplay (five seconds of the clock, its ticks on real
        // time), then the player goes on to the playlist's next one and asks the host for it.
        repeat(3) { idleUntil { playlist()?.currentSource?.startedVideo == "bb22" && asked.any { "/api/play/options/bb22" in it } } }
        assertEquals("bb22", playlist()?.currentSource?.startedVideo)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/api/play/options/bb22" in it })
    }

    private fun idleUntil(condition: () -> Boolean) {
        // At most 200 rounds; each advances the looper clock by 50 ms and sleeps 25 ms, so one
        // call spans up to 10 s of clock and 5 s of sleep.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
