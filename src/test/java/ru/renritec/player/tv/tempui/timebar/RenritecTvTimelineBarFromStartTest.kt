package ru.renritec.player.tv.tempui.timebar

import android.provider.Settings
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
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
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.shared.analytics.pageloadid.PageLoadIdHolder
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
import ru.renritec.player.tv.tempui.timebar.timebar.RenritecTimebarViewModel
import ru.renritec.player.tv.watermarks.getTvPlayerWatermarkerModule

/**
 * The TV player's timeline bar on the TV service's player playing a 30 s video with two chapters, driven by the remote's
 * keys: Center plays and pauses, holding Right scrubs with a preview, then the chapters selector opens and choosing a
 * chapter seeks the player to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.player.tv.tempui.timebar.RenritecTvTimelineBarFromStartTest"])
class RenritecTvTimelineBarFromStartTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idleUntil(ms: Long = 30_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    /** An HLS video of 30 one-second segments of ADTS audio; its description names two chapters. */
    private fun options() = File(context.cacheDir, "hls30").run {
        mkdirs()
        val payload = byteArrayOf(0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        val header = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte())
        File(this, "seg0.aac").writeBytes(ByteArray(0).let { var b = it; repeat(43) { b += header + payload }; b })
        val manifest = File(this, "index.m3u8")
        manifest.writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + "#EXTINF:1.0,\nseg0.aac\n".repeat(30) + "#EXT-X-ENDLIST\n")
        Json { ignoreUnknownKeys = true }.decodeFromString(
            PlayOptionsSerializer,
            """{"id":1,"author":{"id":7,"url":"","name":"A","avatar_url":""},"is_adult":false,"video_id":"abc",
            "description":"00:00 Intro\n00:20 Finale","duration":30000,"live_streams":{},"thumbnail_url":"","title":"Title",
            "video_balancer":{"m3u8":"${Uri.fromFile(manifest)}"},"captions":[],"stats":[]}""",
        )
    }

    @Test
    fun theRemotesKeysPlayScrubAndChooseAChapter() {
        // The TV player's watermark module is loaded by the TV player's opener, which stays out of the build.
        GlobalContext.get().loadModules(listOf(getTvPlayerWatermarkerModule("key", 1L)))
        // The device's id, which the player stats' common parameters (the service's analytics plugin) read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).create()
        val component = ComponentName(context, TvPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val events = GlobalContext.get().get<RenritecPlayerEventsHolder>()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val provider = TvPlayerProvider(context, providerScope = scope, builder = {
            addPlugin(RenritecPlayerEventsPlugin(events, PageLoadIdHolder(0L)))
            addPlugin(RenritecPlayerLivePlugin())
            addPlugin(PlaybackLockerPlugin)
        })
        idleUntil { provider.playerState.value !is TvPlayerProvider.State.Initializing }
        val player = provider.playerState.value.player!!
        val userEvents = mutableListOf<RenritecPlayerEvent>()
        events.events.onEach { userEvents += it }.launchIn(scope)

        val vms = PlayerScreenViewModelsContainer()
        var rewinding = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            vms.Init(player)
            RenritecTvTimelineBar(player = player, isLastEpisode = false, viewModels = vms,
                onRewindingStateChange = { rewinding = it }, onTimeBarExpandingStateChange = {}, onFocusChange = {})
        }
        val options = options()
        events.setLastFetchedPlayOptions(options) // as the content plugin does with the loaded options
        player.setMediaItem(options.toMediaItem("abc"))
        player.prepare()
        fun texts() = ComposeSemantics.texts(activity)
        fun key(code: Int, action: Int) = activity.dispatchKeyEvent(KeyEvent(action, code))
        fun press(code: Int) {
            key(code, KeyEvent.ACTION_DOWN)
            key(code, KeyEvent.ACTION_UP)
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        }
        idleUntil { "00:30" in texts() && !player.isLoading }
        assertTrue(texts().toString(), "00:30" in texts())

        // Center on the focused timebar plays, and the user's play goes to the player's events.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // A scrub in the first second, before the bar has its state, seeks nowhere, and its end releases the
        // rewinding lock it took while playing: the player plays on.
        assertFalse(vms.timeBarViewModel.timebarState.value is RenritecTimebarViewModel.TimebarState.Normal)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        idleUntil { player.currentPosition >= 1_000 }
        assertTrue(player.isPlaying)
        assertTrue(RenritecPlayerEvent.PlayPauseChangedByUser(true) in userEvents)

        // Once the bar has its state (the first progress tick after the first second), holding Right scrubs 10 s on:
        // the scrub takes the rewinding lock, so the service pauses the player and the time text stays at its position,
        // while the preview gets the scrubbed time (the bar's preview slot shows none of it); releasing Right seeks the
        // player there and the lock's release plays on.
        idleUntil { vms.timeBarViewModel.timebarState.value is RenritecTimebarViewModel.TimebarState.Normal }
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_DOWN)
        val scrubbed = Regex("00:1[1-9]")
        fun previewTime() = vms.timebarPreviewViewModel.previewState.value.previewTime.orEmpty()
        idleUntil(90_000) { rewinding && !player.isPlaying && scrubbed.matches(previewTime()) }
        assertTrue(previewTime(), scrubbed.matches(previewTime()))
        assertFalse(player.isPlaying)
        assertTrue(texts().toString(), texts().none(scrubbed::matches))
        key(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.ACTION_UP)
        idleUntil { player.currentPosition >= 10_000 && player.isPlaying }
        assertTrue(player.currentPosition >= 10_000 && player.isPlaying)
        idleUntil { texts().any(scrubbed::matches) }
        assertTrue(texts().toString(), texts().any(scrubbed::matches))

        // A second after the scrub the chapters selector opens. Up focuses the current chapter's card (its start
        // shows) and holds the shutter; Right moves to the second chapter, Center chooses it and the player seeks there.
        idleUntil { "Finale" in texts() }
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(listOf("Intro", "00:00", "Finale", ""), texts().drop(1).take(4))
        assertTrue(vms.shutterViewModel.isLockedAsStateFlow.value)
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(listOf("Intro", "", "Finale", "00:20"), texts().drop(1).take(4))
        val before = player.currentPosition
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Within a second of the player's clock (played on from the scrubbed time, it would not reach 00:20).
        for (i in 0 until 100) {
            if (player.currentPosition >= 20_000) break
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue("$before -> ${player.currentPosition}", before < 19_000 && player.currentPosition in 20_000..21_000)
        idleUntil { "Intro" !in texts() }
        // The selector closes and releases the shutter; the chapter title and the time show the chosen chapter.
        assertEquals(listOf("Finale", "00:2x", "00:30"), texts().map { it.replace(Regex("^00:2[0-5]$"), "00:2x") })
        assertFalse(vms.shutterViewModel.isLockedAsStateFlow.value)

        // Center on the timebar, focused again, pauses.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(player.playWhenReady)
        assertEquals(RenritecPlayerEvent.PlayPauseChangedByUser(false), userEvents.last())
        player.release()
        scope.cancel()
        service.destroy()
    }
}
