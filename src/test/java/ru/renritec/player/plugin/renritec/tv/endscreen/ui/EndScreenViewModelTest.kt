/*
 * Drives a real TV playback service and its bound player through two one-second HLS items, then
 * checks the end screen's view model at the end of the first. The service built by Robolectric is
 * bound to the player provider, whose builder adds the events plugin, the end-screen plugin and
 * the video and playlist content plugins. Assertions read three sinks: the player's own state, the
 * analytics events a stub platform records, and the player events collected from the shared events
 * holder. The order matters: the end screen must be visible before the view model is built, and
 * the next video must have been shown before its card is clicked.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.plugin.renritec.playlist.RenritecTvPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureReactions
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.endscreen.analytics.PlayerEndScreenAnalyticsEvent
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager
import ru.renritec.player.plugin.renritec.video.tv.RenritecTvPlayerContentProviderPlugin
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

/**
 * The TV end screen's view model: at the end of a video with another after it in the queue, it takes the ended video's
 * artwork for the screen's background, and the next-video card's click plays the next video and hides the end screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.player.plugin.renritec.tv.endscreen.ui.EndScreenViewModelTest"])
class EndScreenViewModelTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Stops the global Koin context after the test, so the modules loaded here do not carry
        // over into later tests.
        stopKoin()
    }

    /**
     * Polls the condition while moving the main looper forward in 10 ms steps, with a 1 ms real
     * sleep between steps, since player, service and coroutine work all post to that looper. It
     * gives up after 30,000 ms of wall time without failing, so a condition that never holds shows
     * up as the assertion after the call failing.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    @Test
    fun theNextVideoCardPlaysTheNextVideoAndHidesTheEndScreen() {
        // Takes the Koin context already running when the test starts; every koin.get() below
        // resolves from it, with just the watermark module added on top.
        val koin = GlobalContext.get()
        // The TV player's modules (watermarks, autoplay setting, analytics manager, playlist store) stay out of the build.
        koin.loadModules(listOf(getTvPlayerWatermarkerModule("key", 1L)))
        // Autoplay always reports off, and writes to it are ignored.
        val autoplay = object : AutoplayManager {
            override val isAutoplayEnabledAsStateFlow = MutableStateFlow(false)
            override fun isAutoplayEnabled() = false
            override fun setAutoplayEnabled(isEnabled: Boolean) = Unit
        }
        // Each event the analytics manager hands to this platform is appended to tracked in order;
        // the test both waits on it and asserts on it.
        val tracked = mutableListOf<AnalyticsEvent>()
        val analytics = AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { tracked += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }))
        // The same store instance goes to the playlist content plugin and to the view model.
        val playlistStore = PlaylistStoreFactory(koin.get(), koin.get(), koin.get(), koin.get(), emptyList()).create()
        // This one holder is handed to the events plugin, both content plugins and the view model,
        // so the events they emit through it reach the sent list.
        val events = koin.get<RenritecPlayerEventsHolder>()
        // The end screen's reactions block is only drawn by the screen, not used by the view model.
        val reactions = object : DescriptionPluginFeatureReactions {
            override val featureId = "reactions"
            override val isButtonVisible: StateFlow<Boolean> = MutableStateFlow(false)
            @Composable override fun ActionButton(modifier: Modifier) = Unit
            @Composable override fun EndScreenReactions(modifier: Modifier) = Unit
            override suspend fun initialize(params: RenritecDescriptionParameters) = Unit
            override suspend fun clear() = Unit
        }

        // SupervisorJob keeps one failed child from cancelling the rest, and Dispatchers.Main runs
        // on the main looper, which only moves when idleUntil or idleMainLooper drives it.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val endScreenPlugin = VideoEndScreenPlugin(autoplay, SubmenuManager(scope))
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Any bindService to this component now receives the binder the service returned for the
        // media-session action, so the provider's bind reaches this in-process instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // The view model reads the next video from the video and playlist content plugins' client halves.
        val provider = TvPlayerProvider(context, providerScope = scope, builder = {
            addPlugin(RenritecPlayerEventsPlugin(events, PageLoadIdHolder(0L)))
            addPlugin(endScreenPlugin)
            addPlugin(RenritecTvPlayerContentProviderPlugin(
                koin.get(), koin.get(), koin.get(), RenritecPlayerProgressManager(koin.get()), koin.get(), events,
            ))
            addPlugin(RenritecTvPlaylistPlayerContentProviderPlugin(
                playlistStore, koin.get(), RenritecPlayerProgressManager(koin.get()), koin.get(), events,
            ))
        })
        // The state leaves Initializing once the bind completes; player!! then fails if the state
        // reached carries no player.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        // single() fails unless exactly one end-screen client half was installed.
        val endScreen = player.plugins.filterIsInstance<VideoEndScreenClientPlugin>().single()
        val sent = mutableListOf<RenritecPlayerEvent>()
        // Collects each player event into sent on the main scope until scope.cancel().
        events.events.onEach { sent += it }.launchIn(scope)

        // two one-second videos in the queue
        val dir = File(context.cacheDir, "v1").apply { mkdirs() }
        // The frame's bytes are written 43 times end to end; the manifest declares its one segment
        // as 1.0 second, and ENDLIST marks the list complete, so playback reaches an end.
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // With 13 bytes per frame the array holds 559 bytes; index 14 maps to frame[14 % 13] =
        // frame[1], so the frame repeats from its start.
        File(dir, "seg0.aac").writeBytes(ByteArray(frame.size * 43) { frame[it % frame.size] })
        val manifest = File(dir, "index.m3u8").apply { writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.aac\n#EXT-X-ENDLIST\n") }
        // Both items point at the same manifest and differ only in video id, thumbnail and title,
        // so the background URL asserted later shows which item's artwork was taken.
        val options = listOf("v1", "v2").map { id ->
            Json { ignoreUnknownKeys = true }.decodeFromString(
                PlayOptionsSerializer,
                """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"$id",
                "description":"","live_streams":{},"thumbnail_url":"http://img.test/$id.jpg","title":"Episode $id",
                "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
            )
        }
        // Only the first item's options are set, matching the item that plays first and ends.
        events.setLastFetchedPlayOptions(options[0]) // as the content plugin does with the loaded options
        player.setMediaItems(listOf(options[0].toMediaItem("v1"), options[1].toMediaItem("v2")))
        player.prepare()
        // The end screen command is sent again once the items are ready, as in the restart button's test.
        idleUntil { player.playbackState == androidx.media3.common.Player.STATE_READY }
        endScreen.sendEndScreenEnabledCommand()
        // Drains the main looper so the command sent above is delivered before playback starts.
        ShadowLooper.idleMainLooper()
        player.play()
        // Waits until the service has paused at the first item's end and the client has flipped
        // its visibility flag.
        idleUntil { endScreen.isEndScreenVisible.value }
        assertTrue(endScreen.isEndScreenVisible.value)

        var endScreenViewModel: EndScreenViewModel? = null
        // setup() runs the activity through create, start and resume, giving the composition a
        // lifecycle and a ViewModelStore owner.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // viewModel { } builds the view model once per activity store, so recompositions reuse
            // the same instance; the lambda hands it out to the test.
            endScreenViewModel = viewModel { EndScreenViewModel(reactions, player, koin.get(), playlistStore, analytics, events) }
        }
        // Waiting on this event rather than on the variable being set gives the view model time to
        // read the next video before its state is checked.
        idleUntil { tracked.any { it is PlayerEndScreenAnalyticsEvent.OnEndScreenNextVideoShown } }
        val viewModel = endScreenViewModel!!
        assertEquals("http://img.test/v1.jpg?size=xl", viewModel.endScreenState.value.backgroundImageUrl)

        viewModel.onNextVideoCardClicked()
        // Both conditions are needed, because the index can move before playback has resumed.
        idleUntil { player.currentMediaItemIndex == 1 && player.isPlaying }

        assertEquals(1, player.currentMediaItemIndex)
        assertTrue(player.isPlaying)
        assertEquals(false, endScreen.isEndScreenVisible.value)
        // EndScreenNextVideoClicked is matched by type, while AutoPlayVideoStart is checked with
        // in and must equal a sent element.
        assertTrue(sent.any { it is RenritecPlayerEvent.EndScreenNextVideoClicked })
        assertTrue(RenritecPlayerEvent.AutoPlayVideoStart in sent)
        assertTrue(tracked.any { it is PlayerEndScreenAnalyticsEvent.OnEndScreenNextVideoClicked })
        player.release()
        scope.cancel()
        service.destroy()
    }
}
