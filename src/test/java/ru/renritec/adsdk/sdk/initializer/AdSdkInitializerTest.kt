package ru.renritec.adsdk.sdk.initializer

import android.os.Looper
import androidx.media3.common.Player
import java.io.File
import java.util.concurrent.TimeUnit
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import apiserver.ApiServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

/** The SDK started by its startup initializer, as the manifest's startup provider runs it: a bound player's video with a pre-roll gets an ads loader, which asks the server for the VAST; the ad plays before the video. */
@RunWith(RobolectricTestRunner::class)
class AdSdkInitializerTest {

    /** One second of ADTS (AAC-LC, 44.1 kHz, mono) frames: each of the video's two segments and the ad's media. */
    private val second = ByteArray(0).let {
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val len = 7 + payload.size
        val header = byteArrayOf(
            0xFF.toByte(), 0xF1.toByte(), 0x50, (0x40 or (len shr 11)).toByte(),
            ((len shr 3) and 0xFF).toByte(), (((len and 7) shl 5) or 0x1F).toByte(), 0xFC.toByte(),
        )
        var b = it; repeat(43) { b += header + payload }; b
    }

    private val mediaDir = File(RuntimeEnvironment.getApplication().cacheDir, "media").apply {
        File(this, "v1").mkdirs()
        File(this, "ads").mkdirs()
        File(this, "v1/seg0.aac").writeBytes(second)
        File(this, "v1/index.m3u8").writeText("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:1.0,\nseg0.aac\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
        File(this, "ads/ad7.mp4").writeBytes(second)
    }

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "10", "name": "Forest"}], "videos": [
                {"id": "v1", "title": "With ad", "channel_id": "10", "duration": "2", "stream": "media/v1/index.m3u8", "ad": "ad7"}],
               "ads": [{"id": "ad7", "duration": "1", "media": "media/ads/ad7.mp4"}]}"""
        ).jsonObject,
        mediaDir = mediaDir,
    ).start()

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startedSdkPlaysThePrerollOfThePlayersVideoBeforeIt() {
        val app = RuntimeEnvironment.getApplication()
        // the app's startup provider, as the manifest declares it, binds the application and starts the SDK
        // (AppInitializer is a process singleton: drop the one an earlier test in this JVM made)
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        assertSame(app, AdSdkDi.getApplicationHolder().application)
        waitFor { AdSdkDi.configModule.configDB.adSdkState.value == String.ENABLED }

        val text = runBlocking { HttpClient(OkHttp).use { it.get("${server.baseUrl}api/play/options/v1?pver=v2").bodyAsText() } }
        val options = Json { ignoreUnknownKeys = true }.decodeFromString(PlayOptionsSerializer, text) as PlayOptions.Video

        // binding a player starts the SDK's services; the ad playlist store is the first of them
        val player = ExoPlayer.Builder(app).setMediaSourceFactory(DefaultMediaSourceFactory(app).bindAdSdk()).build()
        AdSdk.player.bind(player)
        waitFor { AdSdk.adPlaylists.setAdPlaylist(VideoId("v1"), options.advert, options.duration!! * 1000L, VideoType.REGULAR_VIDEO) }
        Thread.sleep(200)

        // the SDK's default video id getter reads the item's media id
        player.setMediaItem(options.toMediaItem("v1", isApplyAdSdk = true).buildUpon().setMediaId("v1").build())
        waitFor { server.vastRequests.isNotEmpty() }
        assertEquals(listOf("ad7"), server.vastRequests)

        // the pre-roll plays before the video, its pixels reach the server, then the video plays to its end
        player.prepare()
        player.play()
        var adPlayed = false
        val deadline = System.currentTimeMillis() + 20_000
        while (player.playbackState != Player.STATE_ENDED && player.playerError == null && System.currentTimeMillis() < deadline) {
            if (player.isPlayingAd && player.isPlaying) adPlayed = true
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
        assertEquals(null, player.playerError)
        assertTrue(adPlayed)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        waitFor { "ad7/complete" in server.adTrackingHits }
        assertTrue(server.adTrackingHits.containsAll(listOf("ad7/impression", "ad7/start", "ad7/complete")))
        AdSdk.player.unbind()
    }
}
