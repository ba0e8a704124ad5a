/*
 * Runs the TV playlist content plugin end to end, from client half to service half. A local
 * ApiServer serves one video's metadata and, from mediaDir, its HLS files. Koin is started with
 * that server's address, and the TV service is created and bound. A player is built with the
 * Koin-provided plugin, and the plugin's client half, found among the player's plugins, starts
 * playlist "p1" at "v1". The test pumps the looper until playback ends or fails. It checks for no
 * error, the ended state, the client's current source, and the title the events holder received.
 */
package ru.renritec.player.plugin.renritec.playlist

import android.provider.Settings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import apiserver.ApiServer
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.player.client.RenritecPlaylistContentProviderPluginForClient
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The TV playlist content plugin: the client starts a playlist at a video, the TV playback service (whose own setup
 * hosts the plugin's service half) fetches that video's play options from the API server stand-in and plays its HLS stream
 * to its end, as the playlist's content.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecTvPlaylistPlayerContentProviderPluginTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Property initializers run in order, so these files exist before the server below is
     * constructed with this directory as mediaDir. The video's stream entry names
     * media/v1/index.m3u8.
     */
    private val mediaDir = File(context.cacheDir, "media").apply {
        // Creating the v1 subfolder also creates the media folder itself.
        File(this, "v1").mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        // Appends the 13-byte header plus payload 43 times into a 559-byte segment, built the same
        // way as in the other playback tests.
        File(this, "v1/seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        // One 1.0 s segment with EXT-X-ENDLIST keeps the stream finite, so the player can reach
        // STATE_ENDED.
        File(this, "v1/index.m3u8").writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
    }

    /**
     * The video's "stream" field ties its metadata to the files written above. The channel_id
     * links it to the one listed channel.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest Channel"}],
               "videos":[{"id":"v1","title":"Forest walk at dawn","channel_id":"10","duration":"1",
                          "stream":"media/v1/index.m3u8"}]}"""
        ).jsonObject,
        mediaDir = mediaDir,
    ).start()

    @After
    fun tearDown() {
        runCatching { server.stop() }
        stopKoin()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // The same looper pump as elsewhere, with a 40 s limit. It returns silently on timeout,
        // leaving the asserts to fail.
        val deadline = System.currentTimeMillis() + 40_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    @Test
    fun aPlaylistStartedAtAVideoPlaysThatVideoOnTheService() {
        // Stored synchronously so the host is set before Koin's modules start.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin {
            androidContext(context)
            // Removes the scheme and trailing slash, because Endpoint takes the scheme separately
            // as SCHEME.HTTP.
            val host = server.baseUrl.removePrefix("http://").trimEnd('/')
            modules(
                appStartModule, getTvPlayerWatermarkerModule("key", 1L),
                module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } },
            )
        }.koin
        // The final assertion expects the service side to have set playOptions on this
        // Koin-provided holder.
        val events = koin.get<RenritecPlayerEventsHolder>()
        // The start's plugin: the TV service's own setup installs its service half.
        val plugin = koin.get<RenritecTvPlaylistPlayerContentProviderPlugin>()

        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Makes bindService to this component connect in-process to the created service, which is
        // how the player reaches it.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // The Main dispatcher runs on the Robolectric looper, so the provider only advances while
        // idleUntil pumps it.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(plugin) })
        // The !! on the next line throws if the state reached after Initializing carries no
        // player.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        // The client half is taken from the built player's plugins. single() fails if there are
        // zero or several.
        val client = player.plugins.filterIsInstance<RenritecPlaylistContentProviderPluginForClient>().single()

        // Only the client call starts playback. Resolving the play options and loading the stream
        // are left to the service half and the server.
        client.playPlaylist(playlistId = "p1", videoId = "v1", authorId = null)
        // Also stops on a player error, so a failed fetch or load does not wait out the full 40 s.
        idleUntil { player.playbackState == Player.STATE_ENDED || player.playerError != null }

        assertEquals(null, player.playerError)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        // currentSource keeps the ids the client asked for. A null source makes both id checks
        // fail.
        assertEquals("p1", client.currentSource?.playlistId)
        assertEquals("v1", client.currentSource?.startedVideo)
        assertEquals("Forest walk at dawn", (events.playOptions.value as? PlayOptions.Video)?.title)
        player.release()
        scope.cancel()
        service.destroy()
    }
}
