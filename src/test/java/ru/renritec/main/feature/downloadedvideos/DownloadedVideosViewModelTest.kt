/*
 * Runs the downloaded-videos view model over the real player download manager and download service
 * under Robolectric, with media served by a local API server from a temporary directory. The test
 * writes a one-segment HLS playlist, fetches the video's play options from the server and maps
 * them to a media item. It then fakes storage stats and a validated network, starts the download,
 * and drives the started download service by hand. A small metadata manager supplies the listed
 * download's title, author, rating and duration. The view model's state, click event, analytics
 * count and removal are then checked by polling the main looper.
 */
package ru.renritec.main.feature.downloadedvideos

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import apiserver.ApiServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import ru.renritec.analytics.core.data.DefaultParamsProvider
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.main.feature.downloadedvideos.analytics.DownloadScreenAnalyticsTracker
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoMetadata
import ru.renritec.player.downloadmanager.domain.model.DownloadContentWithMetaData
import ru.renritec.player.offline.PlayerDownloadService
import ru.renritec.player.offline.core.DownloadServiceConfig
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/**
 * The downloaded-videos screen's view model over the player's download manager: a video downloaded from the API server
 * stand-in is listed with its stored metadata as downloaded (its cards reported once), a tap opens it, and removing it
 * has the download service delete it, which empties the list.
 */
// The download service is process-wide; the extra instrumented package gives this class a sandbox of its own.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.renritec.main.feature.downloadedvideos"])
class DownloadedVideosViewModelTest {

    /**
     * A new directory per instance, named with nanoTime so runs never share media; it is deleted
     * after the test.
     */
    private val media = File(System.getProperty("java.io.tmpdir"), "dv-media-${System.nanoTime()}")
    /**
     * mediaDir lets the server serve the files the test writes below under the video's stream
     * path.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Weather"}],
            "videos":[{"id":"a1","title":"Rain","channel_id":"10","duration":"1","stream":"media/a1/index.m3u8"}]}""",
        ).jsonObject,
        mediaDir = media,
    ).start()

    @After
    fun tearDown() {
        server.stop()
        media.deleteRecursively()
    }

    /**
     * Polls for up to 20 seconds. Each round advances the main looper by 10 ms, running what falls
     * due, then sleeps 2 ms. On timeout it returns, and the assertions report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }

    @Test
    fun aDownloadedVideoIsListedOpenedAndRemoved() {
        // One second of ADTS frames as the video's only HLS segment.
        val frame = byteArrayOf(0xFF.toByte(), 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        File(media, "a1").mkdirs()
        // Writes the frame 43 times back to back as the segment; the playlist below lists it as
        // its only entry, of 1.0 second.
        File(media, "a1/seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += frame }; b })
        File(media, "a1/index.m3u8").writeText(
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n",
        )
        // The play options come from the server, so the media item carries the stream address the
        // server gives.
        val body = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "play/options/a1/").build())
            .execute().use { it.body!!.string() }
        // ignoreUnknownKeys lets decoding skip response fields the serializer does not model.
        val item = Json { ignoreUnknownKeys = true }.decodeFromString(PlayOptionsSerializer, body).toMediaItem("a1")

        val context: Application = RuntimeEnvironment.getApplication()
        val config = DownloadServiceConfig.Builder(context).build()
        // Registers file-system stats for the download directory, so any space check reads these
        // numbers instead of the host machine's.
        ShadowStatFs.registerStats(config.downloadDirectory, 100_000, 100_000, 100_000)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Marks the active network as validated for any connectivity check made before
        // downloading.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The service is initialized with the config first; only then is its manager taken.
        PlayerDownloadService.initialize(context, config)
        val manager = PlayerDownloadService.downloadManagerJvm

        // Run on the main dispatcher and awaited by polling, because main-thread work only runs
        // here while the looper is idled.
        val start = GlobalScope.async(Dispatchers.Main) { manager.startDownloadVideo(PlayerDownloadManager.DownloadKey.Video("a1"), item) }
        idleUntil { start.isCompleted }
        // await rethrows any failure from the start call.
        runBlocking { start.await() }
        // Starting the download only sends an intent. The test takes that intent, creates the
        // service with it and delivers start command 1 by hand.
        val service = Robolectric.buildService(ExoPlayerDownloadService::class.java, shadowOf(context).nextStartedService)
            .create().startCommand(0, 1)

        // The metadata the app stores beside a download (RenritecVideoDownloadManager has no implementation in the tree).
        val metadata = object : RenritecVideoDownloadManager {
            // Returns metadata only for a video the download manager lists, and null for any other
            // id.
            override suspend fun getDownloadContentMetadata(videoId: String) =
                manager.downloadContentList.value.firstOrNull { it.videoId == videoId }?.let {
                    DownloadContentWithMetaData(it, DownloadedVideoMetadata(
                        metaId = videoId, videoId = videoId, title = "Rain", authorName = "Weather", duration = 75, pgRating = 6,
                        stats = emptyList(), statsApi = emptyList(),
                    ))
                }
            // The view model watches the same download list the real manager holds.
            override fun downloads() = manager.downloadContentList
        }
        val events = mutableListOf<AnalyticsEvent>()
        // Tracked events are collected so the test can count how many the screen reports.
        val viewModel = DownloadedVideosViewModel(manager, metadata, DownloadScreenAnalyticsTracker(object : AnalyticsManager {
            override fun trackEvent(event: AnalyticsEvent) { events += event }
            override fun attachDefaultParamsProvider(provider: DefaultParamsProvider) = Unit
        }))

        // Waits until the single item has its metadata loaded.
        idleUntil { viewModel.state.value.videos.singleOrNull()?.isLoaded == true }
        val video = viewModel.state.value.videos.single()
        // A duration of 75 seconds shows as 01:15, and rating 6 as 6+.
        assertEquals(listOf("a1", "Rain", "Weather", "6+", "01:15"), listOf(video.videoId, video.title, video.authorName, video.ageRating, video.videoDuration))
        assertEquals(DownloadedVideosViewModel.DownloadedVideosScreenState.Video.VideoState.DOWNLOADED, video.state)
        // Exactly one event, so the card reports for the listed video went out once.
        assertEquals(1, events.size)

        // The collector starts before the click and completes with the first event it receives.
        val opened = GlobalScope.async(Dispatchers.Main) { viewModel.events.observe().first() }
        viewModel.onVideoClick(video)
        idleUntil { opened.isCompleted }
        // The click emits an open event carrying the same video.
        assertEquals(Event.OnCurrentVideo(video), runBlocking { opened.await() })

        // Removal sends the service another intent. The test takes it and delivers it as start
        // command 2, and the manager's list then drops the video.
        viewModel.onRemoveVideo(video)
        service.withIntent(shadowOf(context).nextStartedService).startCommand(0, 2)
        idleUntil { viewModel.state.value.videos.isEmpty() }
        assertEquals(emptyList<Any>(), viewModel.state.value.videos)
        // Ends the service the test created by hand.
        service.destroy()
    }
}
