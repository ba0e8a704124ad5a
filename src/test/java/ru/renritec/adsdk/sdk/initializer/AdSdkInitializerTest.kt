package ru.renritec.adsdk.sdk.initializer

import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.startup.AppInitializer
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.bindAdSdk
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/** The SDK started by its startup initializer: a bound player's video with a pre-roll gets an ads loader, which asks the server for the VAST. */
@RunWith(RobolectricTestRunner::class)
class AdSdkInitializerTest {

    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "10", "name": "Forest"}], "videos": [
                {"id": "v1", "title": "With ad", "channel_id": "10", "duration": "300", "stream": "media/v1/index.m3u8", "ad": "ad7"}],
               "ads": [{"id": "ad7", "duration": "20", "media": "media/ads/ad7.mp4"}]}"""
        ).jsonObject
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
    fun startedSdkLoadsThePrerollVastOfThePlayersVideo() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(app).initializeComponent(AdSdkInitializer::class.java)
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
        AdSdk.player.unbind()
    }
}
