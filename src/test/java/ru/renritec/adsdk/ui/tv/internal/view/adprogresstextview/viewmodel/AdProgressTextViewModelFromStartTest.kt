package ru.renritec.adsdk.ui.tv.internal.view.adprogresstextview.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.ForwardingPlayer
import androidx.media3.exoplayer.ExoPlayer
import java.time.Duration
import org.junit.Assert.assertEquals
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
import ru.renritec.adsdk.ui.tv.internal.view.adprogressindicatorview.viewmodel.AdProgressIndicatorViewModel
import ru.renritec.adsdk.ui.tv.internal.view.adprogresstextview.composable.AdProgressTextView
import ru.renritec.app.RtApp

/**
 * The playing ad's progress read from the player while the SDK shows an ad: the TV progress text shows the
 * time left as "m:ss" and the progress indicator the played share, both following the player's position
 * (only while it plays the ad) and cleared when the ad ends.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the app's start runs once a sandbox.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.adsdk.ui.tv.internal.view.adprogresstextview"])
class AdProgressTextViewModelFromStartTest {

    @After
    fun tearDown() = stopKoin()

    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    @Test
    fun timeLeftAndPlayedShareFollowThePlayersAd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val exo = ExoPlayer.Builder(activity).build()
        var positionMs = 2_500L
        var inAd = true
        val player = object : ForwardingPlayer(exo) {
            override fun isPlayingAd() = inAd
            override fun getDuration() = 80_000L
            override fun getCurrentPosition() = positionMs
        }
        activity.setContent { AdProgressTextView(viewModel = viewModel(factory = AdProgressTextViewModel.Factory(player))) }
        val indicator = ViewModelProvider(activity, AdProgressIndicatorViewModel.Factory(player))[AdProgressIndicatorViewModel::class.java]
        val gateway = AdSdkDi.frontendModule.frontendGateway

        gateway.showAdvertUi(
            AdSdkPlayingAdInfo(
                videoId = "v1", adGroupId = 1L, adBreakIndex = 0, adGroupSize = 1, title = "Ad", cta = null,
                vastDurationMs = 80_000L, skipOffsetMs = null,
                advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(null, null), maxVolume = 1f,
            )
        )
        idle(100)
        assertEquals(listOf("1:17"), ComposeSemantics.texts(activity))
        assertEquals(2_500f / 80_000f, indicator.playedProgress.value!!, 1e-6f)

        positionMs = 60_000L
        idle(400)
        assertEquals(listOf("0:20"), ComposeSemantics.texts(activity))
        assertEquals(0.75f, indicator.playedProgress.value!!, 1e-6f)

        inAd = false // back in the content: the last values stay
        positionMs = 70_000L
        idle(400)
        assertEquals(listOf("0:20"), ComposeSemantics.texts(activity))
        assertEquals(0.75f, indicator.playedProgress.value!!, 1e-6f)

        gateway.hideAdvertUi()
        idle(100)
        assertEquals(emptyList<String>(), ComposeSemantics.texts(activity))
        assertEquals(null, indicator.playedProgress.value)
        exo.release()
    }
}
