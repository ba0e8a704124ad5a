/*
 * Builds PlayOptionsProvider over the network client of networkClientModule, pointed at a local
 * ApiServer, and fixes the decoder capabilities with a MediaSupportProvider object. The first test
 * fetches v1's options, checks title, status and manifest URL, and plays the stream through
 * MergingPlayer until it ends. The second checks that an unknown id yields the server's Stub with
 * 404, and that after the server stops, the same provider yields Failed.
 */
package ru.renritec.player.playoptionsprovider

import android.content.Context
import androidx.media3.common.Player
import apiserver.ApiServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.mediasupportprovider.MediaSupportProvider
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.targets.impls.ExoPlayerTarget
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem

/**
 * The play options provider, built as the player module builds it over the start's network client, fetches a
 * video's play options from the API server stand-in, and the merging player plays the HLS stream they name.
 */
@RunWith(RobolectricTestRunner::class)
class PlayOptionsProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Declared before server and initialized first, so v1's segment and playlist exist in the
     * directory the server is given.
     */
    private val mediaDir = File(context.cacheDir, "media").apply {
        File(this, "v1").mkdirs()
        File(this, "v1/seg0.aac").writeBytes(adtsSegment())
        File(this, "v1/index.m3u8").writeText(
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                "#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n",
        )
    }

    /**
     * The stream path media/v1/index.m3u8 resolves to the files under mediaDir.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest Channel"}],
               "videos":[{"id":"v1","title":"Forest walk at dawn","channel_id":"10","duration":"1",
                          "stream":"media/v1/index.m3u8"}]}"""
        ).jsonObject,
        mediaDir = mediaDir,
    ).start()

    /** The device's decoders: no AV1, full HD at most. */
    private val mediaSupport = object : MediaSupportProvider {
        // A fixed answer of 1080; the provider takes it without any decoder probing.
        override suspend fun getMaxResolutionMark(): String? = "1080"
        override suspend fun isAv1CodecSupported(): Boolean = false
    }

    @After
    fun tearDown() {
        // runCatching keeps tearDown going on to stopKoin even if stop throws, as it may after the
        // second test has stopped the server itself.
        runCatching { server.stop() }
        stopKoin()
    }

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames: 43 frames of 1024 samples. */
    private fun adtsSegment(): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // len is 7 header bytes plus 6 payload bytes, 13 in all; the header spreads it over bytes
        // 3 to 5.
        val len = 7 + payload.size
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        // 43 frames of 13 bytes each, 559 bytes.
        return ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b }
    }

    private fun provider(): PlayOptionsProvider {
        // The server's base URL is written with commit, which is synchronous, before Koin starts
        // the network client module.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(networkClientModule) }.koin
        // The two koin.get() calls resolve the provider's first two dependencies by type from
        // networkClientModule; the other arguments are fixed values.
        return PlayOptionsProvider(koin.get(), koin.get(), null, "1.0", mediaSupport, "android")
    }

    @Test
    fun optionsOfAVideoFromTheServerPlayToTheEnd() {
        // The options of v1, fetched from the server, must decode to PlayOptions.Video; the cast
        // fails otherwise.
        val options = runBlocking { provider().get("v1", "") } as PlayOptions.Video
        assertEquals("Forest walk at dawn", options.title)
        assertEquals(200, options.httpStatusCode)
        // The manifest URL is the server's base URL followed by the catalogue's stream path.
        assertEquals("${server.baseUrl}media/v1/index.m3u8", options.videoBalancer.m3u8)

        val player = MergingPlayer.Builder(context, listOf(ExoPlayerTarget(context))).build()
        player.setMediaItem(options.toMediaItem("v1"))
        player.prepare()
        player.play()
        // The loop stops when playback ends, on a player error, or after 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (player.playbackState != Player.STATE_ENDED && player.playerError == null &&
            System.currentTimeMillis() < deadline
        ) {
            // Player callbacks run on the main looper, so it is idled in 10 ms steps.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
        // Checking the error first makes a failed playback report its cause, not just a wrong
        // state.
        assertEquals(null, player.playerError)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        player.release()
    }

    @Test
    fun anUnknownVideoGivesTheServersStubAndNoAnswerGivesFailed() {
        val provider = provider()
        // The server answers an unknown id with its stub, which must decode to PlayOptions.Stub.
        val stub = runBlocking { provider.get("v9", "") } as PlayOptions.Stub
        assertEquals("default_does_not_exists_video", stub.name)
        assertEquals("v9", stub.videoId)
        assertEquals(404, stub.httpStatusCode)

        // With the server gone, the request gets no answer at all. The same provider then returns
        // Failed carrying the requested id.
        server.stop()
        assertEquals(PlayOptions.Failed("v1"), runBlocking { provider.get("v1", "") })
    }
}
