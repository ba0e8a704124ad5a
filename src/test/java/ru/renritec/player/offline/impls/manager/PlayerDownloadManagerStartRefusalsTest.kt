/*
 * Checks three cases in which startDownloadVideo refuses a download: a manifest that answers 404,
 * too few free blocks for the chosen track, and a key that is already downloading. startService
 * clears PlayerDownloadService's process-wide initialization flag and initializes the service
 * again, after registering an AAC decoder, the free-block count and a validated network. start
 * runs startDownloadVideo on the main thread, drives the looper and returns the exception the call
 * ended with. Each refusal is then checked by its exception type and by the absence of any queued
 * service intent. The duplicate case first completes a start, then runs the service until the
 * content list shows the video.
 */
package ru.renritec.player.offline.impls.manager

import android.app.Application
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.media3.common.MediaItem
import apiserver.ApiServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import ru.renritec.player.offline.PlayerDownloadService
import ru.renritec.player.offline.core.DownloadServiceConfig
import ru.renritec.player.offline.core.PlayerDownloadException
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/**
 * The download SDK's start (PlayerDownloadService's manager, PlayerDownloadManagerImpl) refuses a download, without
 * starting the download service, when the manifest cannot be loaded, the device lacks the space the chosen tracks need,
 * or the video is already being downloaded.
 */
@RunWith(RobolectricTestRunner::class)
// PlayerDownloadService is process-wide: a sandbox of its own, and each test starts it anew for its Application.
@Config(instrumentedPackages = ["ru.renritec.player.offline.impls.manager"])
class PlayerDownloadManagerStartRefusalsTest {

    /**
     * A directory of its own for each instance, named from nanoTime and deleted in tearDown.
     */
    private val media = File(System.getProperty("java.io.tmpdir"), "dl-refusals-${System.nanoTime()}")
    /**
     * Both videos are in the catalogue, but only a1's files are ever written. a2's stream path
     * points at nothing, so its manifest request answers 404.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Weather"}],
            "videos":[{"id":"a1","title":"Rain","channel_id":"10","duration":"1","stream":"media/a1/index.m3u8"},
                      {"id":"a2","title":"Snow","channel_id":"10","duration":"1","stream":"media/a2/index.m3u8"}]}""",
        ).jsonObject,
        mediaDir = media,
    ).start()
    /**
     * The one Application that every startService call initializes the service with.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The server stops before its media directory is deleted.
        server.stop()
        media.deleteRecursively()
    }

    /** Video a1: a master playlist of one 1 Mbit/s variant, one second of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun writeA1() {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val len = 7 + payload.size
        // The 13-bit ADTS frame length, 7 + 6 = 13, is split over bytes 3 to 5, in the same way as
        // in the other download test.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        File(media, "a1").mkdirs()
        // 43 frames of 13 bytes each, 559 bytes in all.
        File(media, "a1/seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        // CODECS names AAC-LC, which the registered AAC decoder can handle, so the variant's track
        // is chosen for download.
        File(media, "a1/index.m3u8").writeText(
            "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1000000,CODECS=\"mp4a.40.2\"\naudio.m3u8\n",
        )
        // The media playlist the variant points to: one one-second segment and an end marker.
        File(media, "a1/audio.m3u8").writeText(
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                "#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n",
        )
    }

    private fun mediaItem(id: String): MediaItem {
        // Fetches the play options through the server's HTTP route; body!! expects the response to
        // carry a body.
        val body = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "play/options/$id/").build())
            .execute().use { it.body!!.string() }
        return Json { ignoreUnknownKeys = true }.decodeFromString(PlayOptionsSerializer, body).toMediaItem(id)
    }

    /**
     * The download service started for this Application, on an online device with an AAC decoder (so the audio track
     * is chosen for download) and [availableBlocks] free blocks.
     */
    private fun startService(availableBlocks: Int): PlayerDownloadManager {
        // The decoder's format is audio/mp4a-latm at 44,100 Hz, mono, matching the AAC track.
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.android.aac.decoder").setIsEncoder(false)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1))
                        .build(),
                )
                .build(),
        )
        // Clearing the flag lets initialize below set the service up again, with this test's
        // config and shadows.
        PlayerDownloadService.isInitialized.set(false)
        val config = DownloadServiceConfig.Builder(context).build()
        // The block count stays 100,000, while free and available blocks are both availableBlocks.
        // With 0, nothing is free, and the 125,000 bytes the track needs cannot fit.
        ShadowStatFs.registerStats(config.downloadDirectory, 100_000, availableBlocks, availableBlocks)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // A validated active network, so the network requirement cannot be the cause of a refusal.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        PlayerDownloadService.initialize(context, config)
        return PlayerDownloadService.downloadManagerJvm
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls for at most 20 seconds and returns quietly on timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Main-thread tasks due within 10 ms run here; the sleep gives background threads
            // time.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }

    /** Starts the download as a caller does, on the main thread; the failure it ended with, or null. */
    private fun start(manager: PlayerDownloadManager, key: PlayerDownloadManager.DownloadKey, item: MediaItem): Throwable? {
        // The start runs on Main, and advances only while idleUntil drives the looper.
        val start = GlobalScope.async(Dispatchers.Main) { manager.startDownloadVideo(key, item) }
        idleUntil { start.isCompleted }
        // A start that never ends fails here, instead of coming back as a null error.
        assertTrue("the start did not end", start.isCompleted)
        // Null when the start succeeded; otherwise the throwable it ended with.
        return start.getCompletionExceptionOrNull()
    }

    @Test
    fun aManifestThatCannotBeLoadedFailsToPrepare() {
        val manager = startService(availableBlocks = 100_000)

        // a2's stream has no file on the server: its manifest answers 404.
        val error = start(manager, PlayerDownloadManager.DownloadKey.Video("a2"), mediaItem("a2"))

        // error.toString() is the failure message, so a wrong exception, or null, shows in the
        // report.
        assertTrue(error.toString(), error is PlayerDownloadException.FailedToPrepareDownloadException)
        // A refused start queues no service intent.
        assertNull(shadowOf(context).nextStartedService)
    }

    @Test
    fun tooLittleFreeSpaceForTheChosenTracksIsLowStorage() {
        // a1's files are written here, so the manifest loads and only storage can cause the
        // refusal.
        writeA1()
        // The chosen 1 Mbit/s track of one second needs 125,000 bytes; the device has none free.
        val manager = startService(availableBlocks = 0)

        val error = start(manager, PlayerDownloadManager.DownloadKey.Video("a1"), mediaItem("a1"))

        assertTrue(error.toString(), error is PlayerDownloadException.LowStorageException)
        assertNull(shadowOf(context).nextStartedService)
    }

    @Test
    fun aVideoAlreadyDownloadingIsNotStartedAgain() {
        // Here a1's files exist and space is ample, so the first start of the key must succeed.
        writeA1()
        val manager = startService(availableBlocks = 100_000)
        val key = PlayerDownloadManager.DownloadKey.Playlist("a1", "p1")
        val item = mediaItem("a1")
        assertNull(start(manager, key, item))
        // Consumes the first start's intent, so the check below sees only what the second start
        // queues.
        val intent = shadowOf(context).nextStartedService
        val service = Robolectric.buildService(ExoPlayerDownloadService::class.java, intent).create().startCommand(0, 1)
        // The content list gains a1 once the service has picked the download up; only then is it
        // already in progress.
        idleUntil { manager.downloadContentList.value.isNotEmpty() }
        assertEquals("a1", manager.downloadContentList.value.single().videoId)

        // The same key and item as the first start.
        val error = start(manager, key, item)

        assertTrue(error.toString(), error is PlayerDownloadException.ContentAlreadyProcessedException)
        assertNull(shadowOf(context).nextStartedService)
        // Destroying the service ends the running download.
        service.destroy()
    }
}
