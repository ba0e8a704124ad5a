package ru.renritec.adsdk.ui.common.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.ExoPlayer
import java.time.Duration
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
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.ui.tv.TvAdPlayerSurface
import ru.renritec.app.RtApp

/**
 * The TV "ad will start" label over the content, as the ad player surface places it: the SDK's pending ad
 * shows as whole seconds left (rounded), a pending ad further off than the SDK's 5 s is not shown, and the
 * label goes when the SDK hides it.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the app's start runs once a sandbox.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.adsdk.ui.common"])
class AdWillStartViewModelFromStartTest {

    @After
    fun tearDown() = stopKoin()

    private fun idle() = repeat(4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    @Test
    fun pendingAdCountsDownInWholeSeconds() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val player = ExoPlayer.Builder(activity).build()
        activity.setContent { TvAdPlayerSurface(modifier = Modifier.fillMaxSize(), player = player) {} }
        idle()
        // the instance the will-start surface made (same owner, same class key)
        assertTrue(activity.viewModelStore.keys().any { it.endsWith(AdWillStartViewModel::class.java.canonicalName!!) })
        val viewModel = ViewModelProvider(activity)[AdWillStartViewModel::class.java]
        val gateway = AdSdkDi.frontendModule.frontendGateway
        assertEquals(null, viewModel.adWillStartSec.value)

        gateway.showPendingAdUi(AdSdkPendingAdInfo(msUntilAd = 7_000L)) // beyond the SDK's 5 s: not shown
        idle()
        assertEquals(null, viewModel.adWillStartSec.value)

        gateway.showPendingAdUi(AdSdkPendingAdInfo(msUntilAd = 3_400L))
        idle()
        assertEquals(3, viewModel.adWillStartSec.value)
        assertTrue(ComposeSemantics.texts(activity).contains("adsdk_ui_common_ad_will_start_template"))
        gateway.showPendingAdUi(AdSdkPendingAdInfo(msUntilAd = 1_600L))
        idle()
        assertEquals(2, viewModel.adWillStartSec.value)

        gateway.hidePendingAdUi()
        idle()
        assertEquals(null, viewModel.adWillStartSec.value)
        assertTrue(ComposeSemantics.texts(activity).none { it.startsWith("adsdk_ui_common_ad_will_start") })
        player.release()
    }
}
