/*
 * Checks the skip button countdown against the app's real playback service. The service is bound
 * in Robolectric and a MediaSessionPlayer is built against it. An IO coroutine records every event
 * the SDK frontend emits. The test shows an ad with a 2_000 ms skip offset and first confirms the
 * countdown holds while the player has nothing to play. It then plays a local audio playlist and
 * waits for the countdown to reach zero. A click must emit exactly one skip event, and hiding the
 * ad must clear the countdown to null.
 */
package ru.renritec.adsdk.ui.internal.view.adskipbutton.viewmodel

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSessionService
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.datasource.model.FrontendEvent
import ru.renritec.app.RtApp
import ru.renritec.player.main.service.RenritecPlaybackService
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder

/**
 * The ad skip button's countdown over the app's playback service player: the skip offset waits while the player is
 * idle, counts down while it plays, then unlocks; a click sends the SDK's skip; the end of the ad clears it.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the app's start runs once a sandbox.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.adsdk.ui.internal.view.adskipbutton"])
class AdSkipButtonViewModelFromStartTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Pumps the main looper in 10 ms steps with a 1 ms real sleep until the condition holds or ms
     * real milliseconds pass. It never throws on timeout; the assertion after it fails instead.
     */
    private fun idleUntil(ms: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + ms
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(1)
        }
    }

    @Test
    fun skipCountsDownWhilePlayingThenSkips() {
        val context = RuntimeEnvironment.getApplication()
        // The onBind binder is registered for the component, so the builder's bind reaches this
        // service instance.
        val service = Robolectric.buildService(RenritecPlaybackService::class.java).create()
        val component = ComponentName(context, RenritecPlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val scope = CoroutineScope(Dispatchers.Main)
        var player: MediaSessionPlayer? = null
        scope.launch { player = MediaSessionPlayerBuilder(context, RenritecPlaybackService::class.java).build() }
        idleUntil { player != null }
        // A thread-safe list is used because the collector appends from an IO thread while the
        // test thread reads it.
        val events = CopyOnWriteArrayList<FrontendEvent>()
        val collector = CoroutineScope(Dispatchers.IO)
        // The collector starts before any ad is shown, so the skip event can't be missed.
        collector.launch { AdSdkDi.frontendModule.frontendDatasource.eventsFlow.collect { events += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The factory gives the view model the controller player whose playing state drives the
        // countdown.
        val skip = ViewModelProvider(activity, AdSkipButtonViewModel.Factory(player!!))[AdSkipButtonViewModel::class.java]

        AdSdkDi.frontendModule.frontendGateway.showAdvertUi(
            AdSdkPlayingAdInfo(
                videoId = "v1", adGroupId = 1L, adBreakIndex = 0, adGroupSize = 1, title = "Ad", cta = null,
                vastDurationMs = 20_000L, skipOffsetMs = 2_000L,
                advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(null, null), maxVolume = 1f,
            )
        )
        // idleFor moves the looper clock by 1.5 s without real waiting. The player has no media
        // item yet, so it is idle and the value stays 2, the value shown for the 2_000 ms offset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500)) // the player is idle: the countdown waits
        assertEquals(2L, skip.remainingMs.value)

        // an audio-only item plays in the service's player: the countdown runs out
        val dir = File(context.cacheDir, "audio").apply { mkdirs() }
        // These bytes are repeated 43 times to fill one segment file.
        val frame = byteArrayOf(-1, 0xF1.toByte(), 0x50, 0x40, 0x01, 0xBF.toByte(), 0xFC.toByte(), 0x21, 0x10, 0x04, 0x60, 0x8c.toByte(), 0x1c)
        File(dir, "seg0.aac").writeBytes(ByteArray(frame.size * 43) { frame[it % frame.size] })
        // The manifest lists that same segment 30 times at 1.0 s each and ends with ENDLIST. That
        // gives a finished 30 s playlist, which outlasts the 2 s countdown.
        val manifest = File(dir, "index.m3u8").apply { writeText("#EXTM3U\n#EXT-X-TARGETDURATION:1\n" + "#EXTINF:1.0,\nseg0.aac\n".repeat(30) + "#EXT-X-ENDLIST\n") }
        player!!.setMediaItem(MediaItem.fromUri(Uri.fromFile(manifest)))
        player!!.prepare()
        player!!.play()
        // The countdown moves only while playing, so the test waits for playback before waiting
        // for it to tick.
        idleUntil { player!!.isPlaying }
        // With a 2_000 ms offset, the values reached in turn are 2, then 1, then 0.
        idleUntil { skip.remainingMs.value == 1L }
        assertEquals(1L, skip.remainingMs.value)
        idleUntil { skip.remainingMs.value == 0L }
        assertEquals(0L, skip.remainingMs.value)

        skip.onClick()
        idleUntil { events.isNotEmpty() }
        // Comparing the whole list checks that the click emitted exactly one AdSkipEvent and that
        // no other frontend event arrived.
        assertEquals(listOf<FrontendEvent>(FrontendEvent.UserEvent.AdSkipEvent), events.toList())

        AdSdkDi.frontendModule.frontendGateway.hideAdvertUi()
        // Hiding the ad resets the countdown to null, not to zero.
        idleUntil { skip.remainingMs.value == null }
        assertEquals(null, skip.remainingMs.value)
        // The collector is cancelled first so no event arrives during teardown. The player is
        // released before its scope is cancelled, and the service is destroyed last.
        collector.cancel()
        player!!.release()
        scope.cancel()
        service.destroy()
    }
}
