/*
 * Serves a one-second HLS audio stream from a local ApiServer, fetches video a1's play options
 * over HTTP and maps them into a MediaItem, then starts its download through
 * PlayerDownloadService's manager on the main thread. The test itself starts
 * ExoPlayerDownloadService with the intent the manager queued, waits for the Completed terminal
 * event, and checks the stored content and the completion notification. It then sends the
 * notification's cancel action through DownloadNotificationReceiver and hands the service intent
 * that follows to the same service instance, until the content list is empty. Main-thread work of
 * the manager and service runs only while idleUntil drives the main looper.
 */
package ru.renritec.player.offline

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import apiserver.ApiServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import ru.renritec.player.offline.core.DownloadServiceConfig
import ru.renritec.player.offline.core.PlayerDownloadContent
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.notifications.DownloadNotificationReceiver
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import unnamed.NotificationAction

@RunWith(RobolectricTestRunner::class)
class PlayerDownloadServiceTest {

    /**
     * The nanoTime suffix gives each test instance its own directory, and tearDown deletes it, so
     * runs never see each other's files.
     */
    private val media = File(System.getProperty("java.io.tmpdir"), "dl-media-${System.nanoTime()}")
    /**
     * Built and started when the instance is constructed. The catalogue holds one channel and
     * video a1, whose stream path resolves under media; the files are written later in the test,
     * before anything requests them.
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
        // The server stops before its media directory is deleted.
        server.stop()
        media.deleteRecursively()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames: 43 frames of 1024 samples. */
    private fun adtsSegment(): ByteArray {
        // The payload bytes are taken as given; len is 7 header bytes plus 6 payload bytes, 13 in
        // all.
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val len = 7 + payload.size
        // The 13-bit ADTS frame length is split over bytes 3 to 5. For len 13: byte 3 is 0x40 or
        // (13 shr 11 = 0), so 0x40; byte 4 is 13 shr 3 = 1; byte 5 is (13 and 7 = 5) shl 5 = 0xA0,
        // or 0x1F, so 0xBF.
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        // Appends header and payload 43 times, each += making a new array: 43 × 13 = 559 bytes.
        return ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b }
    }

    private fun idleUntil(done: () -> Boolean) {
        // Polls for at most 20 seconds. On timeout it returns quietly, so the caller's next
        // assertion is what reports the failure.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs main-looper tasks that fall due within the next 10 ms; the short sleep leaves
            // time to the download's background threads.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
    }

    @Test
    fun aVideoOfThePlayOptionsIsDownloadedThroughTheDownloadServiceAndItsNotificationRemovesIt() {
        File(media, "a1").mkdirs()
        File(media, "a1/seg0.aac").writeBytes(adtsSegment())
        // One segment and EXT-X-ENDLIST make this a finite one-second stream, which the download
        // can complete.
        File(media, "a1/index.m3u8").writeText(
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                "#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n",
        )
        // The play options come from the server's HTTP route, as a real client gets them; body!!
        // expects the response to carry a body.
        val body = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "play/options/a1/").build())
            .execute().use { it.body!!.string() }
        // ignoreUnknownKeys lets fields the serializer does not model pass without error.
        val item = Json { ignoreUnknownKeys = true }.decodeFromString(PlayOptionsSerializer, body).toMediaItem("a1")

        val context: Application = RuntimeEnvironment.getApplication()
        val config = DownloadServiceConfig.Builder(context).build()
        // Path, block count, free blocks and available blocks all at 100,000, so the manager's
        // space check has room for the track.
        ShadowStatFs.registerStats(config.downloadDirectory, 100_000, 100_000, 100_000)
        // The device is online: its active network is validated (the config's network requirement).
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The storage and network shadows are registered above, before this start.
        PlayerDownloadService.initialize(context, config)
        val manager = PlayerDownloadService.downloadManagerJvm
        val key = PlayerDownloadManager.DownloadKey.Playlist("a1", "p1")
        // Every terminal event the manager emits lands here, in order.
        val events = mutableListOf<PlayerDownloadManager.TerminalDownloadEvent>()
        // Dispatchers.Unconfined starts collecting at once on this thread, before the download
        // begins, so the Completed event cannot be missed.
        GlobalScope.async(Dispatchers.Unconfined) { manager.terminalDownloadEvent.collect { events += it } }

        // Started on Main as a caller would start it; the coroutine only advances while the main
        // looper is idled.
        val start = GlobalScope.async(Dispatchers.Main) { manager.startDownloadVideo(key, item) }
        idleUntil { start.isCompleted }
        // await rethrows the start's failure, if it had one.
        runBlocking { start.await() }

        // The manager asked for the download service; the host starts it with that intent.
        val intent = shadowOf(context).nextStartedService
        // The queued intent must target ExoPlayerDownloadService; intent.component!! fails if the
        // intent names no component.
        assertEquals(ExoPlayerDownloadService::class.java.name, intent.component!!.className)
        // Flags 0 and start id 1. The download runs only once the service has been created and has
        // received this command.
        val service = Robolectric.buildService(ExoPlayerDownloadService::class.java, intent).create().startCommand(0, 1)

        idleUntil { events.isNotEmpty() }
        // Exactly one terminal event, Completed, carrying the video and playlist of the key.
        assertEquals(listOf(PlayerDownloadManager.TerminalDownloadEvent.Completed("a1", "p1")), events)
        val content = manager.downloadContentList.value.single()
        assertEquals("a1", content.videoId)
        assertEquals("p1", content.playlistId)
        assertEquals(PlayerDownloadContent.State.COMPLETED, content.state)
        // At least the segment's 559 bytes; the count may also include the playlist itself.
        assertTrue(content.bytesDownloaded >= adtsSegment().size)
        // The service's notification tells the download is done.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(notifications.any { it.extras.getString(Notification.EXTRA_TITLE) == context.getString(R.string.download_notification_completed) })

        // The notification's cancel button: the receiver has the service remove the download.
        DownloadNotificationReceiver().onReceive(
            context,
            Intent(NotificationAction.CANCEL.action).putExtra("ru.renritec.player.offline.DOWNLOAD_ID_KEY", content.id),
        )
        // The receiver queued a service intent; it goes to the same service instance, with start
        // id 2.
        service.withIntent(shadowOf(context).nextStartedService).startCommand(0, 2)
        // The content list empties once the service has removed the download.
        idleUntil { manager.downloadContentList.value.isEmpty() }
        assertEquals(emptyList<PlayerDownloadContent>(), manager.downloadContentList.value)
        // Destroying the service ends it, and its download manager with it, before the next test.
        service.destroy()
    }
}
