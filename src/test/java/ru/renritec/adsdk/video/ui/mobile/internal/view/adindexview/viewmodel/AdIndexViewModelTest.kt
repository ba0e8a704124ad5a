/*
 * Checks that the mobile video ad counter's pageInfo turns each shown ad into a one-based position
 * paired with the group size, and becomes null when the ad UI is hidden.
 */
package ru.renritec.adsdk.video.ui.mobile.internal.view.adindexview.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.di.AdSdkDi

/** The mobile video ad counter ("current of total") follows the ad the SDK's frontend shows, and clears when it ends. */
@RunWith(RobolectricTestRunner::class)
class AdIndexViewModelTest {

    /**
     * Each call runs 4 steps of 50 ms looper time, each with a 20 ms real sleep, so the show or
     * hide event can reach the counter.
     */
    private fun idle() = repeat(4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    private fun ad(index: Int) = AdSdkPlayingAdInfo(
        videoId = "v1", adGroupId = 1L, adBreakIndex = index, adGroupSize = 3, title = "Ad", cta = null,
        vastDurationMs = 20_000L, skipOffsetMs = null, advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(null, null), maxVolume = 1f,
    )

    @Test
    fun counterFollowsThePlayingAd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The counter comes from the activity's store with the default factory and reads the
        // shared frontend gateway's state.
        val counter = ViewModelProvider(activity)[AdIndexViewModel::class.java]
        val gateway = AdSdkDi.frontendModule.frontendGateway
        gateway.showAdvertUi(ad(index = 0))
        idle()
        // index 0 in a group of 3 is shown as 1 to 3, so the first value is the index plus one.
        assertEquals(1 to 3, counter.pageInfo.value)
        gateway.showAdvertUi(ad(index = 2))
        idle()
        // index 2, the last ad of the group, is shown as 3 to 3.
        assertEquals(3 to 3, counter.pageInfo.value)

        gateway.hideAdvertUi()
        idle()
        // Hiding the ad clears pageInfo to null.
        assertEquals(null, counter.pageInfo.value)
    }
}
