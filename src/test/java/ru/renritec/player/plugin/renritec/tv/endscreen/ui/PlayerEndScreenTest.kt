/*
 * Plays a single one-second HLS item through the bound TV playback service until the end screen
 * shows, then composes PlayerEndScreenInternal with real restart and end-screen view models and
 * presses its control as a remote would. The Compose root is found by walking the activity's view
 * tree, and its merged semantics tree is searched for nodes offering a focus request. With nothing
 * queued after the item there is no next-video card, so exactly one such node is expected; it is
 * focused and sent a centre key-down. The test then waits for playback near the start and checks
 * that the end screen is hidden and that both restart events were sent.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.ui

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import ru.renritec.player.plugin.renritec.playlist.RenritecTvPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.tv.description.core.component.DescriptionPluginFeatureReactions
import ru.renritec.player.plugin.renritec.tv.endscreen.VideoEndScreenPlugin
import ru.renritec.player.plugin.renritec.tv.endscreen.client.VideoEndScreenClientPlugin
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager
import ru.renritec.player.plugin.renritec.video.tv.RenritecTvPlayerContentProviderPlugin
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule

/**
 * The TV player's end screen: shown at the end of a video with nothing after it, its restart button (the screen's one
 * focusable control then), pressed with the remote's centre key, plays the video again from the start and hides the end screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.player.plugin.renritec.tv.endscreen.ui.PlayerEndScreenTest"])
class PlayerEndScreenTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears the global Koin context, so the watermark module loaded in the test is gone
        // before the next test.
        stopKoin()
    }

    /**
     * Advances the main looper 10 ms at a time until the condition holds or 30 seconds of wall
     * time pass; hitting the cap is silent, so the assertion that follows is what fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /**
     * Depth-first search of the view tree: a view that is itself a RootForTest is returned,
     * otherwise each child of a ViewGroup is searched in order and the first match wins. Leaf
     * views that are not roots give null, as does the whole walk before setContent has attached
     * its Compose view.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    @Test
    fun theRestartButtonPlaysTheEndedVideoAgainAndHidesTheEndScreen() {
        // The Koin context already running when the test starts; each koin.get() below resolves
        // from it.
        val koin = GlobalContext.get()
        // The TV player's modules (watermarks, autoplay setting, analytics manager, playlist store) stay out of the build.
        koin.loadModules(listOf(getTvPlayerWatermarkerModule("key", 1L)))
        // Autoplay reads as off and ignores writes.
        val autoplay = object : AutoplayManager {
            override val isAutoplayEnabledAsStateFlow = MutableStateFlow(false)
            override fun isAutoplayEnabled() = false
            override fun setAutoplayEnabled(isEnabled: Boolean) = Unit
        }
        // Every analytics event tracked during the test is appended here.
        val tracked = mutableListOf<AnalyticsEvent>()
        val analytics = AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { tracked += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }))
        // One store instance is shared by the playlist content plugin and both view models.
        val playlistStore = PlaylistStoreFactory(koin.get(), koin.get(), koin.get(), koin.get(), emptyList()).create()
        // The holder given to every plugin and view model below, whose flow feeds the sent list.
        val events = koin.get<RenritecPlayerEventsHolder>()
        // The reactions block holds the focus requester the screen asks for focus when there is no next video.
        val reactions = object : DescriptionPluginFeatureReactions {
            override val featureId = "reactions"
            override val isButtonVisible: StateFlow<Boolean> = MutableStateFlow(false)
            @Composable override fun ActionButton(modifier: Modifier) = Unit
            // The Box lays out the modifier the screen passes in, so whatever the screen attaches
            // through it sits on a real node.
            @Composable override fun EndScreenReactions(modifier: Modifier) { Box(modifier) }
            override suspend fun initialize(params: RenritecDescriptionParameters) = Unit
            override suspend fun clear() = Unit
        }

        // SupervisorJob isolates failures of the provider's children, and Dispatchers.Main runs
        // only as the main looper is idled.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val endScreenPlugin = VideoEndScreenPlugin(autoplay, SubmenuManager(scope))
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java)
        service.create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        // Robolectric now answers a bind to TvPlaybackService with this service's media-session
        // binder, so the provider connects to the instance built above.
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // The end screen's view model reads the next video from the video and playlist content plugins' client halves.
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
        // Waits for the bind to finish; the !! on the next line fails if the settled state has no
        // player.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        // Fails unless exactly one end-screen client half is installed.
        val endScreen = player.plugins.filterIsInstance<VideoEndScreenClientPlugin>().single()
        val sent = mutableListOf<RenritecPlayerEvent>()
        // Records each player event emitted through the holder while the scope is alive.
        events.events.onEach { sent += it }.launchIn(scope)

        // a one-second video, played to its end
        val dir = File(context.cacheDir, "v1").apply { mkdirs() }
        // Copied 43 times into the segment file; the manifest gives that segment 1.0 second and
        // ends the list, so the item has a reachable end.
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        // frame[it % frame.size] restarts the frame every 13 bytes, for 559 bytes in all.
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
        // The end screen command is sent again once the item is ready, as in the restart button's test.
        idleUntil { player.playbackState == androidx.media3.common.Player.STATE_READY }
        // Sent after STATE_READY, when the service already holds the item.
        endScreen.sendEndScreenEnabledCommand()
        // Delivers the command before play() begins the one-second run.
        ShadowLooper.idleMainLooper()
        player.play()
        // Waits for the service to pause at the end and the client to show the end screen.
        idleUntil { endScreen.isEndScreenVisible.value }
        assertTrue(endScreen.isEndScreenVisible.value)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // isHorizontalVideo is fixed to true; both view models come from viewModel { }, so
            // recompositions reuse the same instances from the activity's store.
            PlayerEndScreenInternal(
                isHorizontalVideo = true,
                restartButtonViewModel = viewModel { RestartButtonViewModel(player, analytics, events, playlistStore) },
                endScreenViewModel = viewModel { EndScreenViewModel(reactions, player, koin.get(), playlistStore, analytics, events) },
            )
        }
        // The Compose view is attached only as the main looper runs, so the root is polled for;
        // one more idle then lets composition and layout settle before semantics are read.
        idleUntil { rootOf(activity.window.decorView) != null }
        ShadowLooper.idleMainLooper()
        val root = rootOf(activity.window.decorView)!!
        // mergingEnabled = true folds a button's children into the button's own node, so one
        // button counts once, and keeping nodes with RequestFocus leaves just the focusable
        // controls.
        val focusable = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.contains(SemanticsActions.RequestFocus) }
        // no next video, so no next-video card: the restart button is the one control
        assertEquals(1, focusable.size)
        // the remote's centre key on the focused button
        focusable.single().config[SemanticsActions.RequestFocus].action!!.invoke()
        // Lets the focus request take effect, so the key below goes to the focused button.
        ShadowLooper.idleMainLooper()
        // Only a key-down is dispatched through the root; the wait after it expects the down event
        // alone to start the restart.
        root.sendKeyEvent(KeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER)))
        // Under 500 ms into a 1.0-second item means playback went back to the start, since a
        // player left at the end would report close to 1000 ms.
        idleUntil { player.isPlaying && player.currentPosition < 500 }

        assertTrue(player.isPlaying && player.currentPosition < 500)
        assertEquals(false, endScreen.isEndScreenVisible.value)
        // Both are compared with in, so each must equal an event in sent.
        assertTrue(RenritecPlayerEvent.EndScreenRestartButtonClicked in sent)
        assertTrue(RenritecPlayerEvent.VideoPlayedAgain in sent)
        player.release()
        scope.cancel()
        service.destroy()
    }
}
