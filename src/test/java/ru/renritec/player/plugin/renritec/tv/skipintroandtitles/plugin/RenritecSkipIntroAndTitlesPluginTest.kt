/*
 * Writes a 60 s HLS stream into the cache and serves it with two intro annotations through
 * ApiServer. It starts Koin with the start module, the watermarker and an executor aimed at that
 * server. The skip plugin is built by hand with a recording tracker and a no-op router. A
 * Robolectric TvPlaybackService is created and registered for binding, so that TvPlayerProvider
 * can build a player carrying the content and skip plugins. Playing v1 must show the button pair;
 * a skip press must seek to at least 55 s, hide the pair and record one click. The order matters:
 * host preference before startKoin, then the device id and service binding, then the provider.
 */
package ru.renritec.player.plugin.renritec.tv.skipintroandtitles.plugin

import android.provider.Settings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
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
import ru.renritec.common.navigation.args.PlayerScreenArgs
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.multiplatform.shared.skipintroandtitles.Annotation
import ru.renritec.multiplatform.shared.skipintroandtitles.AnnotationType
import ru.renritec.multiplatform.shared.skipintroandtitles.Strategy
import ru.renritec.multiplatform.shared.video.entity.ContentTypeParams
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.skipintroandtitles.analytics.SkipIntroAndTitlesAnalyticsTracker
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
 * The TV skip intro plugin on a player of the TV playback service: while a video plays inside its intro annotations
 * (from the API server stand-in) the client shows the pair of buttons, and the skip press seeks past the intro.
 */
@RunWith(RobolectricTestRunner::class)
class RenritecSkipIntroAndTitlesPluginTest {

    private val context = RuntimeEnvironment.getApplication()

    // a 60 s stream: 2580 AAC frames of 1024 samples at 44.1 kHz
    private val mediaDir = File(context.cacheDir, "media").apply {
        // The directory is created before any writes, because writeBytes and writeText do not
        // create missing parents. mediaDir is declared before server, so the files exist when
        // ApiServer is built with it.
        File(this, "v1").mkdirs()
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // Each index is filled with frame[it % frame.size], so the file holds the frame back to
        // back 2580 times.
        File(this, "v1/seg0.aac").writeBytes(ByteArray(frame.size * 2580) { frame[it % frame.size] })
        // A single 60 s segment, with ENDLIST marking the list as complete.
        File(this, "v1/index.m3u8").writeText("#EXTM3U\n#EXT-X-TARGETDURATION:60\n#EXTINF:60.0,\nseg0.aac\n#EXT-X-ENDLIST\n")
    }

    /**
     * Both annotations show from 0 to 50000 ms. a1 ("Watch", click hides) and a2 ("Skip intro",
     * click seeks to 55000) must end up as the left and right texts. 55000 is past the 50000 end,
     * so after the seek the pair is out of its window.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels":[{"id":"10","name":"Forest"}],
               "videos":[{"id":"v1","title":"Episode","channel_id":"10","duration":"60","stream":"media/v1/index.m3u8",
                 "annotations": [
                   {"annotation_id": "a1", "annotation_type": "skip_intro", "activity_id": "b1", "activity_type": "button",
                    "params": {"text": "Watch", "show": {"strategy": "hide", "start_position_ms": 0, "end_position_ms": 50000},
                      "on_click": {"strategy": "hide"}}},
                   {"annotation_id": "a2", "annotation_type": "skip_intro", "activity_id": "b2", "activity_type": "button",
                    "params": {"text": "Skip intro", "show": {"strategy": "hide", "start_position_ms": 0, "end_position_ms": 50000},
                      "on_click": {"strategy": "seek_exactly", "target_position_ms": 55000}}}]}]}"""
        ).jsonObject,
        mediaDir = mediaDir,
    ).start()

    @After
    fun tearDown() {
        // runCatching keeps a failing server stop from skipping stopKoin.
        runCatching { server.stop() }
        stopKoin()
    }

    /**
     * Waits up to 60 s without failing itself; the assertions that follow report any failure. Each
     * pass advances the main looper by 10 ms of simulated time, which runs the work that comes due
     * in that span.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    @Test
    fun theSkipButtonShowsDuringTheIntroAndItsPressSeeksPastIt() {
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
        val events = koin.get<RenritecPlayerEventsHolder>()
        // The start's plugin: the TV service's own setup installs its service half.
        val content = koin.get<RenritecTvPlayerContentProviderPlugin>()
        val shown = mutableListOf<AnnotationType>()
        val clicked = mutableListOf<Strategy>()
        // The callbacks may run off the test thread. Writes lock the lists, and reads take
        // synchronized toList snapshots.
        val tracker = object : SkipIntroAndTitlesAnalyticsTracker {
            override fun trackButtonShow(annotationType: AnnotationType, playOptions: PlayOptions.Video, currentAnnotations: List<Annotation>) {
                synchronized(shown) { shown += annotationType }
            }
            override fun trackButtonClick(
                annotationType: AnnotationType, strategy: Strategy, playOptions: PlayOptions.Video,
                selectedVideoId: String, isAutoTriggered: Boolean,
            ) { synchronized(clicked) { clicked += strategy } }
            override fun resetState() = Unit
        }
        val router = object : PlayerRouter {
            override fun toPlayerScreen(args: PlayerScreenArgs, sourceFrom: ru.renritec.rutubecore.manager.analytics.SourceFrom?) = Unit
        }
        // Only the first two dependencies come from the graph; the events holder, router and
        // tracker are the test's own.
        val skip = RenritecSkipIntroAndTitlesPlugin(koin.get(), koin.get(), events, router, tracker)

        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        // The service is created first because onBind is called on this instance. Registering its
        // binder makes any bindService call for this component receive it.
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component,
            service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // Dispatchers.Main runs on the main looper that idleUntil drives. SupervisorJob stops one
        // failing child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = { addPlugin(content); addPlugin(skip) })
        // If the state after initialization carries no player, the !! on the next line throws.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        // single() throws unless the player holds exactly one client half of the skip plugin.
        val client = player.plugins.filterIsInstance<RenritecSkipIntroAndTitlesPluginForClient>().single()

        player.plugins.filterIsInstance<RenritecContentProviderPluginForClient>().single().startVideo(
            videoId = "v1",
            contentTypeParams = ContentTypeParams(originType = null, streamType = null),
            isNeedStartAsSequenceOfCurrentPlaylist = false,
        )
        // The wait also ends on a player error, so a failed load reaches the assertions without
        // running out the 60 s.
        idleUntil { client.observeState().value.isVisible || player.playerError != null }
        val state = client.observeState().value
        assertEquals(true, state.isVisible)
        assertEquals(AnnotationType.SKIP_INTRO, state.activeAnnotationType)
        assertEquals("Watch" to "Skip intro", state.leftButtonText to state.rightButtonText)
        // The tracker saw exactly one show, for SKIP_INTRO.
        assertEquals(listOf(AnnotationType.SKIP_INTRO), synchronized(shown) { shown.toList() })

        client.onSkipClick()
        idleUntil { player.currentPosition >= 55_000 }
        assertTrue(player.currentPosition >= 55_000)
        // At 55000 ms or later the position is past both annotations' 50000 ms end.
        assertEquals(false, client.observeState().value.isVisible)
        assertEquals(listOf(Strategy.SEEK_EXACTLY), synchronized(clicked) { clicked.toList() })
        // The player is released before its scope is cancelled and the service destroyed.
        player.release()
        scope.cancel()
        service.destroy()
    }
}
