/*
 * Starts an activity under the app's application class and shows the TV ad player surface over a
 * forwarding player whose playing flag and position the test sets by hand. It then shows an ad
 * with a 2 s skip offset through the frontend gateway. It fetches the skip and progress view
 * models the surface made and steps the main looper in 50 ms slices. This checks the countdown,
 * its pause, the skip click reaching the frontend event flow, and the reset when the ad UI is
 * hidden. stopKoin after each test ends Koin's global context, which otherwise stays started.
 */
package ru.renritec.adsdk.ui.common.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.ForwardingPlayer
import androidx.media3.exoplayer.ExoPlayer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.ComposeSemantics
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.datasource.model.FrontendEvent
import ru.renritec.adsdk.ui.tv.TvAdPlayerSurface
import ru.renritec.app.RtApp

/**
 * The TV ad surface's skip button and time left, as the surface makes their view models over the player:
 * the skip offset counts down while the ad plays (not while paused), the unlocked button sends the SDK's
 * skip, and the time left follows the player's ad position; both clear when the ad ends.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the app's start runs once a sandbox.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.adsdk.ui.common.viewmodel"])
class AdSkipViewModelFromStartTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Each slice advances the main looper's clock by 50 ms and sleeps 50 ms of real time, with ms
     * / 50 slices. So idle(1_100) is 22 slices, and the real sleeps give the IO collector time to
     * run.
     */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    @Test
    fun skipCountsDownThenSkipsAndTimeLeftFollowsThePlayer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val exo = ExoPlayer.Builder(activity).build()
        var positionMs = 1_000L
        var playing = true
        // The overrides make the player always report a 20 000 ms ad in progress, and they read
        // the position and playing state from the two variables above on every call.
        val player = object : ForwardingPlayer(exo) {
            override fun isPlaying() = playing
            override fun isPlayingAd() = true
            override fun getDuration() = 20_000L
            override fun getCurrentPosition() = positionMs
        }
        val events = CopyOnWriteArrayList<FrontendEvent>()
        // Frontend events are gathered on IO into a thread-safe list, and the scope is cancelled
        // at the end of the test.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { AdSdkDi.frontendModule.frontendDatasource.eventsFlow.collect { events += it } }
        activity.setContent { TvAdPlayerSurface(modifier = Modifier.fillMaxSize(), player = player) {} }
        idle(100)

        // skipOffsetMs is 2 000, so the skip view model's countdown starts at 2 s.
        AdSdkDi.frontendModule.frontendGateway.showAdvertUi(
            AdSdkPlayingAdInfo(
                videoId = "v1", adGroupId = 1L, adBreakIndex = 0, adGroupSize = 2, title = "Ad", cta = null,
                vastDurationMs = 20_000L, skipOffsetMs = 2_000L,
                advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(null, null), maxVolume = 1f,
            )
        )
        idle(100)
        // the instances the surface made (same owner, same class key)
        val keys = activity.viewModelStore.keys()
        // A store key ends with the class's canonical name, so this shows the surface created both
        // view models before the test fetches them.
        assertTrue(listOf(AdSkipViewModel::class, AdProgressViewModel::class).all { c -> keys.any { it.endsWith(c.java.canonicalName!!) } })
        // A factory is only used when no instance exists for the key, and the key check above has
        // shown that one does.
        val skip = ViewModelProvider(activity, AdSkipViewModel.Factory(player))[AdSkipViewModel::class.java]
        val progress = ViewModelProvider(activity, AdProgressViewModel.Factory(player))[AdProgressViewModel::class.java]
        assertEquals(2L, skip.skipAfterSec.value)
        // Both values come from the overridden getters: the fixed 20 000 duration and the starting
        // position of 1 000.
        assertEquals(20_000L to 1_000L, progress.adDurationMs.value to progress.adPositionMs.value)

        // About 1.1 s of looper time while playing takes the countdown from 2 to 1, and the
        // progress view model picks up the new 2 500 ms position.
        positionMs = 2_500L
        idle(1_100)
        assertEquals(1L, skip.skipAfterSec.value)
        assertEquals(2_500L, progress.adPositionMs.value)
        playing = false // paused: the countdown waits
        idle(1_000)
        assertEquals(1L, skip.skipAfterSec.value)
        playing = true
        // Another second while playing brings the countdown to 0, and the skip-now text then
        // appears among the surface's semantics texts.
        idle(1_000)
        assertEquals(0L, skip.skipAfterSec.value)
        assertTrue(ComposeSemantics.texts(activity).contains("adsdk_ui_common_ad_skip_now_text"))

        // Clicking the node with that text makes the AdSkipEvent arrive on the IO collector, so
        // the 200 ms idle gives it time.
        ComposeSemantics.click(activity, "adsdk_ui_common_ad_skip_now_text")
        idle(200)
        assertTrue(events.any { it is FrontendEvent.UserEvent.AdSkipEvent })

        // Hiding the ad UI should set both view models' values back to null and leave no text on
        // the surface.
        AdSdkDi.frontendModule.frontendGateway.hideAdvertUi()
        idle(100)
        assertEquals(listOf(null, null), listOf(skip.skipAfterSec.value, progress.adPositionMs.value))
        assertTrue(ComposeSemantics.texts(activity).isEmpty())
        scope.cancel()
        exo.release()
    }
}
