/*
 * Runs, under Robolectric, a video download from the button's controller through to a finished
 * entry in the download manager and stored metadata. A local HTTP server serves a one-segment HLS
 * playlist and a generated audio segment. The test points the network module at that server, fakes
 * a validated network and free disk space, signs a user in and starts the root activity. It then
 * hands the controller a media item and a description decoded from JSON, takes the service start
 * the manager requested and runs that service itself, and waits on the manager's download list and
 * the metadata repository.
 */
package ru.renritec.app.launch.downloadctl

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadVideoController
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.mutliplatform.shared.video.offline.videometadata.api.VideoMetaDataRepository
import ru.renritec.player.offline.PlayerDownloadService
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager

/** The video's download button, pressed by a signed-in user: the video's metadata is kept and the video downloaded into the index. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.downloadctl"])
class VideoDownloadControllerTest {

    /**
     * Any path other than the two media paths gets an empty JSON object, and no content type is
     * set on any answer.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // The playlist names seg0.aac relatively, so it resolves against /media/ and lands on
            // the second case.
            val body = when (path) {
                "/media/index.m3u8" -> "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n".toByteArray()
                "/media/seg0.aac" -> adts()
                else -> "{}".toByteArray()
            }
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // The frame length counts the 7-byte header, so 7 + 6 = 13.
        val len = 7 + payload.size
        // len is spread across the header: bits from 11 up go into the fourth byte, bits 3 to 10
        // into the fifth, and the low three bits into the top of the sixth. For 13 this gives
        // 0x40, 0x01 and 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        // 43 copies of the 13-byte frame make 559 bytes, each byte taken from the frame at its
        // index modulo 13.
        return ByteArray(frame.size * 43) { frame[it % frame.size] }
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    /**
     * At most 200 rounds of a 10 ms clock advance and a 25 ms real sleep, about 2 s of looper
     * time. It returns quietly if done stays false, which leaves the assertions after it to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    @Test
    fun theDownloadButtonKeepsTheVideosMetadataAndDownloadsIt() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}"
        // commit writes at once, so the module reloaded on the next line reads the local host.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", "$host/").commit()
        // Reloading the module rebuilds its definitions, so network clients made from now on use
        // the local server.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The device is online (the download service's network requirement) and has room for the video.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attaches the validated capability to the network the connectivity manager reports as
        // active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Registers 100,000 blocks in total, free and available for the root path, so a free-space
        // check there sees room.
        ShadowStatFs.registerStats(File("/"), 100_000, 100_000, 100_000)
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ann"))
        // Only built and set up; the test keeps no handle to the activity.
        Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()

        // The video's page hands the controller its media item and the host's description of it.
        val description = Json { ignoreUnknownKeys = true }.decodeFromString(
            RtVideoDescriptionResponse.serializer(),
            """{"id":"v1","title":"Forest walk","origin_type":"rtb","duration":60,"publication_ts":"2024-05-01T10:00:00",
               "pg_rating":{"age":0},"author":{"id":10,"name":"Forest","is_allowed_offline":true}}""",
        )
        // The URI is the local playlist, and the M3U8 MIME type marks the item as HLS for media3.
        val item = MediaItem.Builder().setUri("$host/media/index.m3u8").setMimeType(MimeTypes.APPLICATION_M3U8)
            .setMediaMetadata(MediaMetadata.Builder().setTitle("Forest walk").build()).build()
        val controller = GlobalContext.get().get<DownloadVideoController>()
        // The description passed here carries the author, title and publication time that the
        // stored metadata is checked against at the end.
        controller.init(item, description)
        // isLogged = true is the signed-in case, and user id 7 set above is the id the stored
        // metadata must carry.
        controller.resumeDownload(isLogged = true)

        // The manager asked the download service for it; the host runs the service with that intent.
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        // Reading nextStartedService removes the intent from the queue that peek only looked at.
        val intent = shadowOf(app).nextStartedService
        assertEquals(ExoPlayerDownloadService::class.java.name, intent.component!!.className)
        // Robolectric does not run started services by itself, so the test builds the service from
        // the captured intent; startCommand passes no flags and start id 1.
        val service = Robolectric.buildService(ExoPlayerDownloadService::class.java, intent).create().startCommand(0, 1)
        val downloads = GlobalContext.get().get<PlayerDownloadManager>().downloadContentList
        // Waits only until some entry is COMPLETED; single() below then fails if the list holds
        // more than one download.
        idleUntil { downloads.value.any { it.state == PlayerDownloadContent.State.COMPLETED } }
        val content = downloads.value.single()
        assertEquals("v1", content.videoId)
        assertEquals(PlayerDownloadContent.State.COMPLETED, content.state)
        // The request's data holds the title bytes, read back here as UTF-8.
        assertEquals("Forest walk", String(content.data, Charsets.UTF_8))

        // The metadata is kept for the signed-in user (a new store reads it back from the database).
        val metas = GlobalContext.get().get<VideoMetaDataRepository>().getAllVideosMeta()
        idleUntil { metas.value.isNotEmpty() }
        val meta = metas.value.single()
        // User id 7 comes back as the string "7", and the publication time keeps the form the
        // description gave.
        assertEquals(listOf("v1", "7", "Forest walk", "Forest", "2024-05-01T10:00:00"), listOf(meta.id, meta.userId, meta.title, meta.authorName, meta.publicationTs))
        service.destroy()
    }
}
