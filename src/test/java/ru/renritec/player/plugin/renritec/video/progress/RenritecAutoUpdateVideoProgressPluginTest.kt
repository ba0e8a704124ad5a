/*
 * Plays a three-second HLS video from ApiServer through the TV playback service and checks that
 * the progress manager's auto-update plugin stored the video's position and duration. Building the
 * test instance writes the media files into the cache dir and starts the server over them. The
 * test then points both the network_settings host preference and a Koin RtNetworkExecutor at the
 * server's base URL. It binds a Robolectric-built TvPlaybackService so the TvPlayerProvider can
 * connect, and after STATE_ENDED reads the saved progress back through VideoProgressManager.
 * tearDown stops the server and Koin between tests.
 */
package ru.renritec.player.plugin.renritec.video.progress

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
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.video.tv.RenritecTvPlayerContentProviderPlugin
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The progress auto-update plugin the TV player controller installs (the progress manager's
 * `playerClientPluginForAutoUpdateProgress`): while a video from the API server stand-in plays on the TV service, its
 * position and duration are saved to the start's video progress manager.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecAutoUpdateVideoProgressPluginTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Three segments, seg0 to seg2, get identical bytes, and the playlist lists each with a 1.0
     * second EXTINF and closes with ENDLIST, so the stream is finite at about three seconds,
     * matching the server's "duration":"3".
     */
    private val mediaDir = File(context.cacheDir, "media").apply {
        File(this, "v1").mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        // Starting from an empty array, each of the 43 rounds appends header then payload (7 + 6 =
        // 13 bytes), giving 43 × 13 = 559 bytes per segment.
        val segment = ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b }
        repeat(3) { File(this, "v1/seg$it.aac").writeBytes(segment) }
        File(this, "v1/index.m3u8").writeText(
            "#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + (0 until 3).joinToString("") { "#EXTINF:1.0,\nseg$it.aac\n" } + "#EXT-X-ENDLIST\n"
        )
    }

    /**
     * Started while the test instance is constructed, so baseUrl is already known when the test
     * body writes it into preferences and Koin.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest Channel"}],
               "videos":[{"id":"v1","title":"Forest walk at dawn","channel_id":"10","duration":"3",
                          "stream":"media/v1/index.m3u8"}]}"""
        ).jsonObject,
        mediaDir = mediaDir,
    ).start()

    @After
    fun tearDown() {
        // runCatching lets stopKoin still run if stopping the server throws; stopKoin is needed
        // because startKoin refuses a second global start in the next test.
        runCatching { server.stop() }
        stopKoin()
    }

    /**
     * Advances the paused main looper 10 ms at a time until the condition holds or 40 seconds of
     * wall time pass; on timeout it returns silently, so each wait is followed by an assertion
     * that catches that case.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 40_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            // The 1 ms sleep gives real background threads (HTTP, media loading) wall time to
            // progress between looper steps.
            Thread.sleep(1)
        }
    }

    @Test
    fun aPlayingVideosProgressIsSaved() {
        // commit writes synchronously, so the host is stored before anything later reads these
        // preferences.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin {
            androidContext(context)
            val host = server.baseUrl.removePrefix("http://").trimEnd('/')
            modules(
                appStartModule, getTvPlayerWatermarkerModule("key", 1L),
                module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } },
            )
        }.koin
        // The start's plugin and progress manager: the TV service's own setup installs that plugin's service half.
        val progressManager = koin.get<RenritecPlayerProgressManager>()
        val videoPlugin = koin.get<RenritecTvPlayerContentProviderPlugin>()

        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // create runs the service's onCreate; its onBind binder is then registered with the shadow
        // context, so a bind to this ComponentName gets this very service.
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // SupervisorJob keeps one failing child from cancelling the provider's other coroutines;
        // Dispatchers.Main runs on the Robolectric main looper that idleUntil drives.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // as TvPlayerController builds its player: the content plugin and the progress manager's auto-update plugin
        val provider = TvPlayerProvider(context, providerScope = scope, builder = {
            addPlugin(videoPlugin)
            addPlugin(progressManager.playerClientPluginForAutoUpdateProgress)
        })
        // Waits for the provider to leave Initializing; the !! below fails the test if the state
        // it reached carries no player.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!

        // The content plugin's client half is looked up among the connected player's plugins and
        // asked to start v1 by id.
        player.plugins.filterIsInstance<RenritecContentProviderPluginForClient>().single().startVideo(
            videoId = "v1",
            contentTypeParams = ContentTypeParams(originType = null, streamType = null),
            isNeedStartAsSequenceOfCurrentPlaylist = false,
        )
        // Ending the wait on an error as well as on the end lets the next assertion report a
        // broken stream instead of waiting out the timeout.
        idleUntil { player.playbackState == Player.STATE_ENDED || player.playerError != null }
        assertEquals(null, player.playerError)
        // Another 300 ms of looper time after the end lets pending main-looper work run before the
        // stored progress is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

        // runBlocking bridges the suspend lookup; if nothing was saved the result is null and the
        // !! in the position check fails.
        val saved = runBlocking { koin.get<VideoProgressManager>().getVideoProgressForVideo("v1") }
        assertEquals(3L, saved?.durationSec)
        // The position is accepted anywhere from 2 to 3 seconds rather than exactly 3, leaving
        // room for where the last save lands in the stream.
        assertTrue("saved position ${saved?.positionSec}", saved!!.positionSec in 2L..3L)
        // Teardown order: the player, then the scope running the provider's coroutines, then the
        // service.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
