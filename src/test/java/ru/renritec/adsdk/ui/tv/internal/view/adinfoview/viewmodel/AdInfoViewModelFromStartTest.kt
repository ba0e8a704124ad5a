/*
 * Checks how the ad views show the playing ad's info from the SDK's frontend state. The TV
 * AdInfoView is composed into an activity, and four view models are taken from the same activity
 * store. Ads are then shown and hidden through the gateway. Each step asserts the composed texts
 * and each model's value. The ad with an advertiser and an ERID fills every field. The ad with an
 * ERID only and no CTA drops the CTA, the TV marking and the panel's expanded info, but the video
 * panel keeps it. Hiding the ad empties everything.
 */
package ru.renritec.adsdk.ui.tv.internal.view.adinfoview.viewmodel

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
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
import ru.renritec.adsdk.ui.internal.view.adctabutton.viewmodel.AdCtaButtonViewModel
import ru.renritec.adsdk.ui.internal.view.adpositionview.viewmodel.AdPositionViewModel
import ru.renritec.adsdk.ui.tv.internal.view.adinfoview.composable.AdInfoView
import ru.renritec.app.RtApp
import ru.renritec.adsdk.ui.internal.view.adinfoview.viewmodel.AdInfoViewModel as PanelInfoViewModel
import ru.renritec.adsdk.video.ui.mobile.internal.view.adinfoview.viewmodel.AdInfoViewModel as VideoInfoViewModel

/**
 * The playing ad's info as the ad views show it from the SDK's state: the TV info view's title, "n/m"
 * position and marking; the position text ("n из m"), the CTA text and the info panel's expandable marking
 * (the panel's needs advertiser and ERID, the video panel's either); all clear when the ad ends.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the app's start runs once a sandbox.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.adsdk.ui.tv.internal.view.adinfoview"])
class AdInfoViewModelFromStartTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Each call runs 4 steps of 50 ms looper time, each followed by a 50 ms real sleep, so the
     * composition gets 200 ms to settle.
     */
    private fun idle() = repeat(4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /**
     * A null cta gives no Cta object. The advertiser and erid go straight into AdvertiserInfo, so
     * either one can be left out. adGroupSize 3 makes the total m.
     */
    private fun ad(index: Int, cta: String?, advertiser: String?, erid: String?) = AdSdkPlayingAdInfo(
        videoId = "v1", adGroupId = 1L, adBreakIndex = index, adGroupSize = 3, title = "Ad",
        cta = cta?.let { AdSdkPlayingAdInfo.Cta(it, clickable = true) }, vastDurationMs = 20_000L, skipOffsetMs = null,
        advertiserInfo = AdSdkPlayingAdInfo.AdvertiserInfo(advertiser, erid), maxVolume = 1f,
    )

    @Test
    fun playingAdInfoIsShownAndClearedWithTheAd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // viewModel() in the composition takes its model from the activity's store, the same store
        // the provider below reads.
        activity.setContent { AdInfoView(viewModel = viewModel()) }
        // The default-factory provider takes the models the assertions read from the activity's
        // store.
        val models = ViewModelProvider(activity)
        val position = models[AdPositionViewModel::class.java]
        val cta = models[AdCtaButtonViewModel::class.java]
        val panel = models[PanelInfoViewModel::class.java]
        val videoPanel = models[VideoInfoViewModel::class.java]
        val gateway = AdSdkDi.frontendModule.frontendGateway

        // index 1 with a group of 3 is shown as position 2 of 3, since the position is index plus
        // one.
        gateway.showAdvertUi(ad(index = 1, cta = "Go to site", advertiser = "Shop LLC", erid = "2Vtz"))
        idle()
        // The texts in order are the title with a trailing space, the "n/m" position, the ERID
        // line, and the advertiser.
        assertEquals(listOf("Ad ", "2/3", "ERID: 2Vtz", "Shop LLC"), ComposeSemantics.texts(activity))
        assertEquals("2 из 3", position.positionTextFlow.value)
        assertEquals("Go to site", cta.ctaText.value)
        // With both the advertiser and the ERID present, the panel's title carries the expanded
        // info with both values.
        assertEquals(PanelInfoViewModel.AdTitleInfo("Ad", PanelInfoViewModel.AdTitleInfo.ExpandedInfo("Shop LLC", "2Vtz")), panel.titleInfo.value)

        // The ERID stays but the advertiser and CTA are dropped, which separates the panel's rule
        // from the video panel's.
        gateway.showAdvertUi(ad(index = 2, cta = null, advertiser = null, erid = "2Vtz"))
        idle()
        // Without an advertiser the TV view shows neither the ERID nor the advertiser line, only
        // the title and "3/3".
        assertEquals(listOf("Ad ", "3/3"), ComposeSemantics.texts(activity))
        assertEquals("3 из 3", position.positionTextFlow.value)
        assertEquals(null, cta.ctaText.value)
        // The panel needs both the advertiser and the ERID, so with the advertiser null its
        // expanded info is null.
        assertEquals(PanelInfoViewModel.AdTitleInfo("Ad", null), panel.titleInfo.value)
        // The video panel needs just one of them, so it keeps the ERID with a null advertiser.
        assertEquals(VideoInfoViewModel.AdTitleInfo.ExpandedInfo(null, "2Vtz"), videoPanel.titleInfo.value?.expandedInfo)

        gateway.hideAdvertUi()
        idle()
        assertEquals(emptyList<String>(), ComposeSemantics.texts(activity))
        // After the hide, the position, CTA text, panel title and video panel title are all null
        // together.
        assertEquals(listOf(null, null, null, null), listOf(position.positionTextFlow.value, cta.ctaText.value, panel.titleInfo.value, videoPanel.titleInfo.value))
    }
}
