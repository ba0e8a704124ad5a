/*
 * Collects the frontend data source's events on an IO coroutine and creates the click area view
 * model directly. It shows an ad through the frontend gateway first with a non-clickable call to
 * action, then with a clickable one, and calls onClick after each. Only the second click should
 * add an AdClickEvent, so the count goes from 0 to 1. The ad UI is hidden and the collector scope
 * cancelled at the end.
 */
package ru.renritec.adsdk.ui.internal.view.adclickarea.viewmodel

import android.os.Looper
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.datasource.model.FrontendEvent

/** A click on the playing ad's area reaches the SDK as the user's ad click only while the ad is clickable. */
@RunWith(RobolectricTestRunner::class)
class AdClickAreaViewModelTest {

    /**
     * This steps the main looper 50 ms four times with matching real sleeps, about 200 ms in all.
     * That lets gateway updates reach the view model and emitted events reach the IO collector.
     */
    private fun idle() {
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * Only the Cta's clickable flag varies between the two ads, and both have no skip offset and a
     * 20 s duration.
     */
    private fun ad(clickable: Boolean) = AdSdkPlayingAdInfo(
        videoId = "v1", adGroupId = 0L, adBreakIndex = 0, adGroupSize = 1, title = "Ad",
        cta = AdSdkPlayingAdInfo.Cta("Go to site", clickable), vastDurationMs = 20_000L,
        skipOffsetMs = null, advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(null, null), maxVolume = 1f,
    )

    @Test
    fun clicksReachTheSdkOnlyForAClickableAd() {
        val context = RuntimeEnvironment.getApplication()
        val events = CopyOnWriteArrayList<FrontendEvent>()
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { AdSdkDi.frontendModule.frontendDatasource.eventsFlow.collect { events += it } }
        val viewModel = AdClickAreaViewModel()
        val gateway = AdSdkDi.frontendModule.frontendGateway

        gateway.showAdvertUi(ad(clickable = false))
        idle()
        // onClick is given the application context, with no activity involved.
        viewModel.onClick(context)
        idle()
        // Events are counted by type, so other frontend events in the list do not affect the
        // result.
        assertEquals(0, events.count { it is FrontendEvent.UserEvent.AdClickEvent })

        gateway.showAdvertUi(ad(clickable = true))
        idle()
        viewModel.onClick(context)
        idle()
        // The count is 1, not 2, because the click on the non-clickable ad added nothing.
        assertEquals(1, events.count { it is FrontendEvent.UserEvent.AdClickEvent })
        gateway.hideAdvertUi()
        scope.cancel()
    }
}
