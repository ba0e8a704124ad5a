package ru.renritec.adsdk.backend.adsloader.internal.state.impl

import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import apiserver.ApiServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.bindAdSdk
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/**
 * The ad engine's states as the started SDK runs them on a bound player (see AdSdkInitializerTest for the pre-roll that
 * plays): a pre-roll the ad server has no ad for is skipped and the video plays; a mid-roll is found while the content
 * plays, loaded ahead, awaited and played at its position. (A post-roll is not tested here: under Robolectric the player
 * sometimes ended the content without entering a post-roll the engine had set and was waiting for; see README.)
 */
@RunWith(RobolectricTestRunner::class)
// The SDK is a process singleton that its startup initializer starts once: a sandbox of its own keeps this class's SDK apart.
@Config(instrumentedPackages = ["ru.renritec.adsdk.backend.adsloader.internal.state.impl"])
class AdEngineStatesTest {

    /** [seconds] seconds of ADTS (AAC-LC, 44.1 kHz, mono) frames. */
    private fun adts(seconds: Int): ByteArray {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val len = 7 + payload.size
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        val frame = header + payload
        return ByteArray(frame.size * 43 * seconds) { frame[it % frame.size] }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** An HLS video of [seconds] one-second segments. */
    private fun File.hls(id: String, seconds: Int) {
        File(this, id).mkdirs()
        repeat(seconds) { File(this, "$id/seg$it.aac").writeBytes(adts(1)) }
        File(this, "$id/index.m3u8").writeText(
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                (0 until seconds).joinToString("") { "#EXTINF:1.0,\nseg$it.aac\n" } + "#EXT-X-ENDLIST\n"
        )
    }

    private val mediaDir = File(app.cacheDir, "media").apply {
        File(this, "ads").mkdirs()
        hls("v1", 2)
        hls("v2", 12)
        File(this, "ads/ad7.mp4").writeBytes(adts(1))
    }

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "10", "name": "Forest"}], "videos": [
                {"id": "v1", "title": "No fill", "channel_id": "10", "duration": "2", "stream": "media/v1/index.m3u8", "ad": "none"},
                {"id": "v2", "title": "Mid-roll", "channel_id": "10", "duration": "12", "stream": "media/v2/index.m3u8"}],
               "ads": [{"id": "ad7", "duration": "1", "media": "media/ads/ad7.mp4"}]}"""
        ).jsonObject,
        mediaDir = mediaDir,
    ).start()

    private var player: ExoPlayer? = null

    @After
    fun stop() {
        AdSdk.player.unbind()
        player?.release()
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The play options the player gets for [videoId]; [advert], if given, stands for their advert section. */
    private fun playOptions(videoId: String, advert: String? = null): PlayOptions.Video {
        val text = runBlocking { HttpClient(OkHttp).use { it.get("${server.baseUrl}api/play/options/$videoId?pver=v2").bodyAsText() } }
        val json = Json.parseToJsonElement(text).jsonObject
            .let { o -> if (advert == null) o else JsonObject(o + ("advert" to Json.parseToJsonElement(advert))) }
        return Json { ignoreUnknownKeys = true }.decodeFromJsonElement(PlayOptionsSerializer, json) as PlayOptions.Video
    }

    /** Starts the SDK as the manifest's startup provider does (once in this sandbox), binds a player and gives it the video. */
    private fun play(videoId: String, options: PlayOptions.Video): ExoPlayer {
        if (!started) {
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
            started = true
        }
        waitFor { AdSdkDi.configModule.configDB.adSdkState.value == String.ENABLED }
        val player = ExoPlayer.Builder(app).setMediaSourceFactory(DefaultMediaSourceFactory(app).bindAdSdk()).build()
        this.player = player
        AdSdk.player.bind(player)
        Thread.sleep(200)
        player.setMediaItem(options.toMediaItem(videoId, isApplyAdSdk = true).buildUpon().setMediaId(videoId).build())
        return player
    }

    /** Plays to the end; gives the content positions at which an ad played. */
    private fun playToEnd(player: ExoPlayer): List<Long> {
        player.prepare()
        player.play()
        val adAt = mutableListOf<Long>()
        val deadline = System.currentTimeMillis() + 60_000
        while (player.playbackState != Player.STATE_ENDED && player.playerError == null && System.currentTimeMillis() < deadline) {
            if (player.isPlayingAd && player.isPlaying) adAt += player.contentPosition
            // the looper's clock moves no faster than real time, so the SDK's VAST and ad timeouts hold against the real server
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertNull(player.playerError)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        return adAt
    }

    @Test
    fun aPrerollWithoutAnAdIsSkippedAndTheVideoPlays() {
        val player = play("v1", playOptions("v1"))
        waitFor { server.vastRequests.isNotEmpty() }
        assertEquals(listOf("none"), server.vastRequests)

        assertEquals(emptyList<Long>(), playToEnd(player))
        assertEquals(emptyList<String>(), server.adTrackingHits)
    }

    @Test
    fun aMidrollIsLoadedAheadAndPlayedAtItsPosition() {
        // one mid-roll at 10 s, its VAST asked for at most 2 s (a first request in a loaded sandbox can take over 1 s):
        // loading starts at 10 - 2 - 5 = 3 s of content
        val advert = """{"video": {"rule_id": 1, "pause_watch_time": false, "postroll_window": 0, "ad_breaks": [{"name": "midroll",
            "type": 1, "show_count": 1, "one_time_starts": [10], "xmltimeout": 2, "adtimeout": 5,
            "url_templates": [{"priority": 1, "url_template": "${server.baseUrl}ads/vast/ad7"}]}]}}"""
        val player = play("v2", playOptions("v2", advert))
        Thread.sleep(500)
        // nothing is asked for before the content reaches the mid-roll's loading point
        assertEquals(emptyList<String>(), server.vastRequests)

        val adAt = playToEnd(player)
        assertEquals(listOf("ad7"), server.vastRequests)
        assertTrue(adAt.toString(), adAt.isNotEmpty() && adAt.all { it in 9_500L..10_500L })
        waitFor { "ad7/complete" in server.adTrackingHits }
        assertTrue(server.adTrackingHits.toString(), server.adTrackingHits.containsAll(listOf("ad7/impression", "ad7/start", "ad7/complete")))
    }

    private companion object {
        var started = false
    }
}
