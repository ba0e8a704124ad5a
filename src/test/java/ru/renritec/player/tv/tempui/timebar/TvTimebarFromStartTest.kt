/*
 * Runs the TV player screen end to end under Robolectric: the TV playback service's binder is
 * registered with the shadow context so the provider's player connects in-process, then the
 * screen's view model container and the TV controls are composed around that player. A generated
 * 30 s HLS item with a two-chapter description is loaded. The test then drives play, a shutter
 * request and a forward rewind, asserting after each step on the view models' states and on the
 * events the events holder receives. Coroutines run on Dispatchers.Main, so every wait advances
 * the main looper through idleUntil.
 */
package ru.renritec.player.tv.tempui.timebar

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.media3.session.MediaSessionService
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.playoptionsprovider.serializer.PlayOptionsSerializer
import ru.renritec.player.plugin.renritec.live.RenritecPlayerLivePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsPlugin
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPlugin
import ru.renritec.player.tv.PlayerScreenViewModelsContainer
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.player.tv.TvPlayerProvider
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule
import ru.renritec.player.tv.tempui.timebar.timebar.RenritecTimebarViewModel
import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter
import unnamed.TvPlayerControls

/**
 * The TV player screen's view models as its container creates them and its controls show them, on the TV service's
 * player playing a 30 s video with two chapters: loading, times, play/pause, shutter, chapters and the rewind preview.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.player.tv.tempui.timebar.TvTimebarFromStartTest"])
class TvTimebarFromStartTest {

    /**
     * The Robolectric application, an RtApp as the Config asks; the test reads the global Koin
     * context and loads modules into it.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Stops the global Koin context after the test so it does not carry into the next one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Polls condition, advancing the main looper 10 ms per pass and sleeping 1 ms so background
     * player threads can progress. It returns silently after ms of wall time, so a timeout shows
     * up as a failing assertion afterwards.
     */
    private fun idleUntil(ms: Long = 30_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An HLS video of 30 one-second segments of ADTS audio; its description names two chapters. */
    private fun options(): PlayOptions = File(context.cacheDir, "hls30").run {
        mkdirs()
        // This byte pair is written back to back 43 times as the one segment file, 13 × 43 = 559
        // bytes.
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        // All 30 one-second entries point at the same seg0.aac, giving 30 × 1.0 s = 30 000 ms; the
        // end tag makes the playlist a finished video.
        manifest.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + "#EXTINF:1.0,\nseg0.aac\n".repeat(30) + "#EXT-X-ENDLIST\n")
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"00:00 Intro\n00:20 Finale","duration":30000,"live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
    }

    @Test
    fun theControlsShowTheVideosTimesStateAndChapters() {
        // The TV player's watermark module is loaded by the TV player's opener, which stays out of the build.
        GlobalContext.get().loadModules(listOf(getTvPlayerWatermarkerModule("key", 1L)))
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // Only onCreate runs; binding to this component name then returns the service's own
        // session binder.
        val service = Robolectric.buildService(TvPlaybackService::class.java).create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        // The same holder instance is handed to the events plugin below, so the test observes
        // exactly what the plugin emits.
        val events = GlobalContext.get().get<RenritecPlayerEventsHolder>()
        // SupervisorJob keeps one failing collector from cancelling the others; Main work only
        // runs when the looper is idled.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = {
            addPlugin(RenritecPlayerEventsPlugin(events, PageLoadIdHolder(0L)))
            addPlugin(RenritecPlayerLivePlugin())
            addPlugin(PlaybackLockerPlugin)
        })
        // The player is read only after the provider leaves Initializing; the !! throws if that
        // state carries no player.
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!

        // Init runs before the controls in the same composition, so the controls read view models
        // already bound to this player.
        val vms = PlayerScreenViewModelsContainer()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            vms.Init(player)
            TvPlayerControls(Modifier, player, isLive = false, viewModels = vms, onPrevious = {}, onNext = {}, onBack = {}) {}
        }
        // Runs the pending composition so the container's view models exist before their flows are
        // collected.
        ShadowLooper.idleMainLooper()
        val loading = mutableListOf<Boolean>()
        // Records every visibility the collector sees, so the show-then-hide order during
        // buffering can be checked later.
        vms.loadingViewModel.visibilityState.onEach { loading += it }.launchIn(scope)
        val userEvents = mutableListOf<RenritecPlayerEvent>()
        events.events.onEach { userEvents += it }.launchIn(scope)
        // With no media item yet the duration text is empty.
        assertEquals("", vms.durationTextViewModel.durationState.value)

        val options = options()
        events.setLastFetchedPlayOptions(options) // as the content plugin does with the loaded options
        player.setMediaItem(options.toMediaItem("abc"))
        player.prepare()
        // Waits for both the duration text and the hidden loading indicator, because they settle
        // at different times.
        idleUntil { vms.durationTextViewModel.durationState.value.isNotEmpty() && !vms.loadingViewModel.visibilityState.value }
        assertEquals("00:30", vms.durationTextViewModel.durationState.value)
        // Only the last two values are compared, since earlier entries depend on the initial state
        // before prepare.
        assertEquals(listOf(true, false), loading.takeLast(2)) // shown while buffering, hidden when ready
        // The chapters come from the description's "00:00 Intro" and "00:20 Finale" lines, in that
        // order.
        assertEquals(listOf("Intro" to "00:00", "Finale" to "00:20"),
            vms.segmentsViewModel.calculateTimebarState().segments.map { it.name to it.timeText })

        // Play pressed: the player plays, the user's play goes to the player's events, the position text moves on.
        assertTrue(vms.playPauseViewModel.buttonVisibilityState.value)
        // Pressing play through the view model, not the player, is what produces the user event
        // checked below.
        vms.playPauseViewModel.onPlayClicked()
        // The regex admits 00:01 to 00:09, so the text has moved past zero but is still in the
        // first ten seconds.
        idleUntil {
            player.currentPosition >= 2_000 && vms.chapterTitleViewModel.titleText.value != null &&
                vms.currentProgressTextViewModel.progressState.value.orEmpty().matches(Regex("00:0[1-9]"))
        }
        // Buffering is also accepted, as the player may be refilling its buffer at the moment of
        // the check.
        assertTrue(player.isPlaying || player.playbackState == androidx.media3.common.Player.STATE_BUFFERING)
        assertTrue(vms.currentProgressTextViewModel.progressState.value.orEmpty().matches(Regex("00:0[1-9]")))
        assertTrue(RenritecPlayerEvent.PlayPauseChangedByUser(true) in userEvents)
        // About 2 s falls in Intro, which runs from 00:00 until Finale at 00:20.
        assertEquals("Intro", vms.chapterTitleViewModel.titleText.value)

        // A shutter request shows the controls; while playing they fade after 4 s.
        events.showShutterEvent.tryEmit(Unit)
        // Delivers the emission to the shutter view model before its visibility is read.
        ShadowLooper.idleMainLooper()
        assertTrue(vms.shutterViewModel.shutterVisibilityState.value)
        // Advancing 4100 ms of looper time passes the 4 s fade while playing.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS)
        assertFalse(vms.shutterViewModel.shutterVisibilityState.value)

        // Rewinding forward previews the scrubbed time (the timebar hands the preview no chapters, so it has no title).
        vms.timeBarViewModel.startRewinding(isForward = true)
        idleUntil { vms.timebarPreviewViewModel.previewState.value.previewTime != null }
        // The cast throws if the timebar is not in its Normal state.
        val scrubbed = (vms.timeBarViewModel.timebarState.value as RenritecTimebarViewModel.TimebarState.Normal).currentProgress
        // Starting from a position of at least 2 s, one forward step already passes 10 s.
        assertTrue(scrubbed >= 10_000)
        // The preview text is the default formatter's output for the exact scrubbed milliseconds.
        assertEquals(PlayerUiTimeFormatter.DEFAULT.format(scrubbed), vms.timebarPreviewViewModel.previewState.value.previewTime)
        // Rewinding stops first, then the player is released, and only after that are the scope
        // and the service torn down.
        vms.timeBarViewModel.stopRewinding()
        player.release()
        scope.cancel()
        service.destroy()
    }
}
