package ru.renritec.adsdk.ui.tv

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.media3.common.ForwardingPlayer
import androidx.media3.exoplayer.ExoPlayer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.renritec.ComposeSemantics
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.datasource.model.FrontendEvent

/**
 * The TV ad surface over the SDK's ad state: while the frontend shows an ad, the content is hidden, the
 * player plays at the ad's volume, the call to action is shown, and the ad's visibility (MRC) goes
 * back to the SDK once per threshold; when the ad ends, the content and the full volume return.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): after the whole suite in one sandbox, its frames and taps stalled.
@Config(instrumentedPackages = ["ru.renritec.adsdk.ui.tv"])
class TvAdPlayerSurfaceTest {

    private fun idle(ms: Long) {
        // By steps, so the looper's clock moves the whole [ms] however slow the machine is.
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    @Test
    fun adShownOverThePlayerReportsItsVisibility() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val exo = ExoPlayer.Builder(activity).build()
        val player = object : ForwardingPlayer(exo) {
            override fun isPlaying() = true
        }
        val events = CopyOnWriteArrayList<FrontendEvent>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { AdSdkDi.frontendModule.frontendDatasource.eventsFlow.collect { events += it } }
        var contentShown = false
        activity.setContent {
            TvAdPlayerSurface(modifier = Modifier.fillMaxSize(), player = player) {
                contentShown = true
                Text("video")
            }
        }
        idle(200)
        assertTrue(ComposeSemantics.texts(activity).contains("video"))

        val gateway = AdSdkDi.frontendModule.frontendGateway
        gateway.showAdvertUi(
            AdSdkPlayingAdInfo(
                videoId = "v1", adGroupId = 1L, adBreakIndex = 0, adGroupSize = 1, title = "Ad",
                cta = AdSdkPlayingAdInfo.Cta("Go to site", clickable = true), vastDurationMs = 20_000L,
                skipOffsetMs = null, advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(null, null), maxVolume = 0.3f,
            )
        )
        contentShown = false
        idle(2_600)
        assertFalse(contentShown)
        assertEquals(0.3f, exo.volume)
        assertTrue(ComposeSemantics.texts(activity).contains("Go to site"))
        assertEquals(
            listOf(
                FrontendEvent.MrcEvent.Mrc50Sec1Event, FrontendEvent.MrcEvent.Mrc50Sec2Event,
                FrontendEvent.MrcEvent.Mrc100Sec1Event, FrontendEvent.MrcEvent.Mrc100Sec2Event,
            ).toSet(),
            events.toSet(),
        )

        ComposeSemantics.click(activity, "Go to site")
        idle(200)
        assertTrue(events.last() is FrontendEvent.UserEvent.AdClickEvent)

        gateway.hideAdvertUi()
        idle(200)
        assertTrue(contentShown)
        assertEquals(1f, exo.volume)
        scope.cancel()
        exo.release()
    }
}
