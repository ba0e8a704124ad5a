/*
 * Checks the restart button's view model without its composable: the TV playback service is bound
 * to the player provider, whose builder adds just the events and end-screen plugins, and a
 * one-second item plays until the end screen shows. The view model is then built in an activity's
 * composition and its onClick is called directly. The test waits for playback near the start and
 * checks that the end screen is hidden, that both restart player events went through the shared
 * holder, and that the replay click was the one analytics event tracked.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.app.RtApp
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.multiplatform.shared.video.playlist.PlaylistStoreFactory
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.VideoEndScreenPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule

/** The TV end screen's restart button: at the video's end it plays the video again from the start and hides the end screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.player.plugin.renritec.tv.endscreen.ui.RestartButtonViewModelTest"])
class RestartButtonViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Stops Koin after the test so the loaded watermark module does not leak into later tests.
        stopKoin()
    }

    /**
     * Idles the main looper in 10 ms steps until the condition holds, capped at 30 seconds of wall
     * time and never failing by itself.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    @Test
    fun restartPlaysTheEndedVideoAgainAndHidesTheEndScreen() {
        // Every koin.get() below resolves from the context already running when the test starts.
        val koin = GlobalContext.get()
        // The TV player's modules (watermarks, autoplay setting, analytics manager, playlist store) stay out of the build.
        koin.loadModules(listOf(getTvPlayerWatermarkerModule("key", 1L)))
        // Autoplay stays off whatever is written to it.
        val autoplay = object : AutoplayManager {
            override val isAutoplayEnabledAsStateFlow = MutableStateFlow(false)
            override fun isAutoplayEnabled() = false
            override fun setAutoplayEnabled(isEnabled: Boolean) = Unit
        }
        // Collects every tracked analytics event; the final assertion expects exactly one.
        val tracked = mutableListOf<AnalyticsEvent>()
        val analytics = AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { tracked += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }))
        val playlistStore = PlaylistStoreFactory(koin.get(), koin.get(), koin.get(), koin.get(), emptyList()).create()
        // The same holder goes to the events plugin and the view model, so their events reach
        // sent.
        val events = koin.get<RenritecPlayerEventsHolder>()

        // A SupervisorJob scope on the main looper; its coroutines run only while the looper is
        // idled.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val endScreenPlugin = VideoEndScreenPlugin(autoplay, SubmenuManager(scope))
        // The service's own setup installs the plugin's service half.
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Routes binds to TvPlaybackService to this instance's session binder.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // No content plugins here: the restart path is exercised with the events and end-screen
        // plugins alone.
        val provider = TvPlayerProvider(context, providerScope = scope, builder = {
            addPlugin(RenritecPlayerEventsPlugin(events, PageLoadIdHolder(0L)))
            addPlugin(endScreenPlugin)
        })
        // Returns once the provider is past Initializing; player!! fails if no player came of it.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        // Requires exactly one installed end-screen client half.
        val endScreen = player.plugins.filterIsInstance<VideoEndScreenClientPlugin>().single()
        val sent = mutableListOf<RenritecPlayerEvent>()
        // Every player event emitted through the holder from here on lands in sent.
        events.events.onEach { sent += it }.launchIn(scope)

        // a one-second video, played to its end
        val dir = File(context.cacheDir, "v1").apply { mkdirs() }
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // Repeats the 13-byte frame 43 times into 559 bytes, for the segment the manifest lists as
        // 1.0 second.
        File(dir, "seg0.aac").writeBytes(ByteArray(frame.size * 43) { frame[it % frame.size] })
        val manifest = File(dir, "index.m3u8").apply { writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n") }
        val options = Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"v1",
            "description":"","live_streams":{},"thumbnail_url":"","title":"Episode",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
        // Mirrors what the content plugin stores once options load.
        events.setLastFetchedPlayOptions(options) // as the content plugin does with the loaded options
        player.setMediaItem(options.toMediaItem("v1"))
        player.prepare()
        // The end screen command the client sends on the item's transition reaches the service before the item
        // does (the service schedules its end event per item it has), so it is sent again, as the next transition would.
        idleUntil { player.playbackState == androidx.media3.common.Player.STATE_READY }
        endScreen.sendEndScreenEnabledCommand()
        // Delivers the resent command before playback starts.
        ShadowLooper.idleMainLooper()
        player.play()
        // Waits for the service to pause at the end and the client to show the end screen.
        idleUntil { endScreen.isEndScreenVisible.value }
        assertTrue(endScreen.isEndScreenVisible.value)

        var restart: RestartButtonViewModel? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // viewModel { } ties the view model to the activity's store; the lambda hands the instance
        // to the test.
        activity.setContent { restart = viewModel { RestartButtonViewModel(player, analytics, events, playlistStore) } }
        // setContent composes only as the main looper runs, so the variable is polled for instead
        // of read at once.
        idleUntil { restart != null }
        restart!!.onClick()
        // A position under 500 ms of the 1.0-second item shows playback went back to the start
        // rather than staying near 1000 ms.
        idleUntil { player.isPlaying && player.currentPosition < 500 }

        assertTrue(player.isPlaying && player.currentPosition < 500)
        assertEquals(false, endScreen.isEndScreenVisible.value)
        assertTrue(RenritecPlayerEvent.EndScreenRestartButtonClicked in sent)
        assertTrue(RenritecPlayerEvent.VideoPlayedAgain in sent)
        // single() also fails if any other analytics event was tracked, so the replay click must
        // be the only event seen during the whole test.
        assertTrue(tracked.single() is ru.renritec.player.plugin.renritec.tv.endscreen.analytics.PlayerEndScreenAnalyticsEvent.OnReplayClicked)
        player.release()
        scope.cancel()
        service.destroy()
    }
}
