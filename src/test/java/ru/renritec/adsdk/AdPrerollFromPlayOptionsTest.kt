/*
 * Checks the ad playlist and pre-roll VAST that the SDK builds from play options served by a local
 * ApiServer, where video v1 names ad ad7 and v2 names no ad. Play options are fetched over HTTP
 * and decoded for each call. The test enables the SDK, turns on the playlist store with a player,
 * maps v1's options to a media item and reads the stored playlist and its VAST. It then binds a
 * player and maps again to read the ad tag URI, and last feeds v2 straight to the playlist module.
 */
package ru.renritec.adsdk

import androidx.media3.exoplayer.ExoPlayer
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.clazz.lightweight.state.ENABLED
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.type.VideoType
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer

/** The ad playlist built from the play options' advert section (pre-roll decision) as the player maps them, and its pre-roll's VAST. */
@RunWith(RobolectricTestRunner::class)
class AdPrerollFromPlayOptionsTest {

    /**
     * The server starts when the test instance is built and is stopped after each test.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "10", "name": "Forest"}], "videos": [
                {"id": "v1", "title": "With ad", "channel_id": "10", "duration": "300", "stream": "media/v1/index.m3u8", "ad": "ad7"},
                {"id": "v2", "title": "No ad", "channel_id": "10", "duration": "300", "stream": "media/v2/index.m3u8"}],
               "ads": [{"id": "ad7", "duration": "20", "media": "media/ads/ad7.mp4"}]}"""
        ).jsonObject
    ).start()

    @After
    fun stop() = server.stop()

    private fun playOptions(videoId: String) = runBlocking {
        // The query asks for version v2 of the play options, and each call opens and closes its
        // own HTTP client.
        val text = HttpClient(OkHttp).use { it.get("${server.baseUrl}api/play/options/$videoId?pver=v2").bodyAsText() }
        // Keys the serializer does not know are skipped; the cast fails if the server answers with
        // options other than a video's.
        Json { ignoreUnknownKeys = true }.decodeFromString(PlayOptionsSerializer, text) as PlayOptions.Video
    }

    private fun setPlaylist(videoId: String): Boolean {
        val options = playOptions(videoId)
        // The duration is given in seconds and passed in milliseconds, so the server's "300"
        // becomes 300 000; a missing duration throws here.
        return AdSdkAdPlaylistsModule().setAdPlaylist(VideoId(videoId), options.advert, options.duration!! * 1000L, VideoType.REGULAR_VIDEO)
    }

    @Test
    fun prerollOfThePlayOptionsIsScheduledAndItsVastRead() {
        AdSdkDi.configModule.configDBMutable.updateAdSdkState(String.ENABLED)
        AdSdkDi.adPlaylistModule.adPlaylistDBService.turnOn(ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build())
        val deadline = System.currentTimeMillis() + 5_000
        // The enabled state can lag the update, so this polls every 20 ms for up to 5 s; when time
        // runs out the loop simply ends and the later assertions fail instead.
        while (AdSdkDi.configModule.configDB.adSdkState.value != String.ENABLED && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // as the player maps the play options to its media item
        val item = playOptions("v1").toMediaItem("v1", isApplyAdSdk = true)
        // No player is bound yet, so the item carries no ads configuration; the playlist is
        // nonetheless found in the store afterwards.
        assertNull(item.localConfiguration!!.adsConfiguration)
        val playlist = AdSdkDi.adPlaylistModule.adPlaylistDB.getAdPlaylist(VideoId("v1"))!!
        val preroll = playlist.preroll!!
        assertEquals(0L, preroll.start.value)
        assertNull(playlist.playerPositionMidrolls)
        assertNull(playlist.postroll)
        val adBreak = preroll.adBreaksChain.single()
        // The video's "ad" value ad7 turns into a single ad server URL under the server's ads/vast
        // path.
        assertEquals(listOf("${server.baseUrl}ads/vast/ad7"), adBreak.templateUrlsOrdered.toList())

        // The VAST is read with the break's own XML timeout.
        val vast = runBlocking { AdSdkDi.vastModule.vastDB.getVast(adBreak.templateUrlsOrdered[0], adBreak.xmlTimeout) }
        // The relative media path of ad7 comes back resolved against the server's base URL.
        assertEquals(listOf("${server.baseUrl}media/ads/ad7.mp4"), (vast as Vast.AdVast).mediaFiles.map { it.url })

        // with a player bound to the SDK the item gets the ads configuration that names the video and the player
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        AdSdk.player.bind(player)
        // This wait may run up to 5 s past the first deadline.
        while (AdSdkDi.media3Module.playerDB.player.value == null && System.currentTimeMillis() < deadline + 5_000) Thread.sleep(20)
        val adsUri = playOptions("v1").toMediaItem("v1", isApplyAdSdk = true).localConfiguration!!.adsConfiguration!!.adTagUri
        assertEquals("v1", adsUri.getQueryParameter("v"))
        // The p parameter carries the bound player's hash code as a string.
        assertEquals(player.hashCode().toString(), adsUri.getQueryParameter("p"))
        AdSdk.player.unbind()

        // a video without an advert section gets no playlist
        assertFalse(setPlaylist("v2"))
        // The failed call leaves no entry for v2 in the store.
        assertNull(AdSdkDi.adPlaylistModule.adPlaylistDB.getAdPlaylist(VideoId("v2")))
    }
}
