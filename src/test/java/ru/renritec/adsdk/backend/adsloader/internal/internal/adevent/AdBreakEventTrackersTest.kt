package ru.renritec.adsdk.backend.adsloader.internal.internal.adevent

import androidx.media3.common.Player
import androidx.startup.AppInitializer
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.AdBreakEventTracker.StopReason
import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager
import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.analytics.AnalyticsService
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.core.initializer.AdSdkApplicationBinder
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.AdSdkFrontend
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType
import ru.renritec.adsdk.shared.ui.event.AdSdkUiMrcEvent

/**
 * The playing ad break's event trackers (position, sound, play/pause and the ad UI's size and viewability), as the
 * playing ad group state runs them through its AdBreakEventTrackerImpl: what each sends to the SDK's analytics.
 * Event types as the VAST gateway reads them.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the SDK's frontend (the ad UI's size) is a process singleton.
@Config(instrumentedPackages = ["ru.renritec.adsdk.backend.adsloader.internal.internal.adevent"])
class AdBreakEventTrackersTest {

    private companion object {
        const val START = 16; const val MRC_50_1S = 32; const val FIRST_QUARTILE = 512; const val MIDPOINT = 1024
        const val THIRD_QUARTILE = 2048; const val RESUME = 4096; const val PAUSE = 8192; const val EXPAND = 16384
        const val COLLAPSE = 32768; const val MUTE = 65536; const val UNMUTE = 131072; const val COMPLETE = 524288
    }

    private val sent = CopyOnWriteArrayList<Int>()

    // The player of the ad: what it reports is set by the test, and it calls the listeners the trackers add.
    private var volume = 1f
    private var playingAd = true
    private var playing = true
    private val listeners = CopyOnWriteArrayList<Player.Listener>()
    private val player = Proxy.newProxyInstance(Player::class.java.classLoader, arrayOf(Player::class.java)) { _, method, args ->
        when (method.name) {
            "getVolume" -> volume
            "isPlayingAd" -> playingAd
            "isPlaying" -> playing
            "addListener" -> listeners.add(args[0] as Player.Listener).let { null }
            "removeListener" -> listeners.remove(args[0] as Player.Listener).let { null }
            else -> null
        }
    } as Player

    /** A started break of a one-break pre-roll; its first position update is its first frame. */
    private fun startedBreak(): AdBreakEventTrackerImpl {
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(AdSdkApplicationBinder::class.java)
        val preroll = AdBreak("preroll", ImmutableArray(arrayOf("https://ads.example/vast")), Ms(5_000), Ms(30_000))
        val group = AdGroup(Sec(0), Ms(0), AdType.PREROLL_COMMON, ImmutableArray(arrayOf(preroll)))
        // Unconfined: each event is sent as it is tracked (the program sends on IO threads, in no set order).
        val analytics = AdGroupAnalyticsManager("v1", null, group, emptyFlow(), Dispatchers.Unconfined,
            object : AnalyticsService { override fun sendEvent(event: AdSdkSharedAnalyticsEvent) { sent += event.eventType } })
        return AdBreakEventTrackerImpl("test", analytics, player).also {
            it.startTracking(AdBreakIndex(0))
            it.onAdPositionChanged(0, 20_000)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun quartilesGoOutOnceEachInOrderAndTheEndClosesTheBreak() {
        val adBreak = startedBreak()
        val positions = setOf(START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE)
        adBreak.onAdPositionChanged(5_000, 20_000)
        adBreak.onAdPositionChanged(16_000, 20_000) // past the midpoint and the third quartile at once
        assertEquals(listOf(START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE), sent.filter { it in positions })

        adBreak.onAdPositionChanged(17_000, 20_000)
        adBreak.stopTracking(StopReason.COMPLETED)
        adBreak.onAdPositionChanged(19_000, 20_000)
        assertEquals(listOf(START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE), sent.filter { it in positions })
    }

    @Test
    fun theSoundIsToldAtTheStartThenOnlyWhenTheAdTurnsSilentOrAudible() {
        startedBreak()
        fun changeVolume(to: Float) { volume = to; listeners.forEach { it.onVolumeChanged(to) } }
        changeVolume(0.5f)
        changeVolume(0f)
        changeVolume(1f)
        playingAd = false
        changeVolume(0f) // the content's volume: not the ad's

        assertEquals(listOf(UNMUTE, MUTE, UNMUTE), sent.filter { it == MUTE || it == UNMUTE })
    }

    @Test
    fun pauseAndResumeAreToldOnlyWhileAnAdPlays() {
        startedBreak()
        fun changePlaying(to: Boolean) { playing = to; listeners.forEach { it.onIsPlayingChanged(to) } }
        changePlaying(false)
        playingAd = false
        changePlaying(true) // the content plays on
        changePlaying(false)

        assertEquals(listOf(RESUME, PAUSE), sent.filter { it == RESUME || it == PAUSE })
    }

    @Test
    fun theAdUiSizeAndViewabilityAreTold() {
        startedBreak()
        waitFor { EXPAND in sent } // the UI's current size, once the tracker collects it
        // The UI's events are not replayed: wait until the tracker listens to them.
        @Suppress("UNCHECKED_CAST")
        val uiEvents = AdSdkFrontend::class.java.getDeclaredField("_inputEvents").apply { isAccessible = true }
            .get(AdSdkDi.frontendModule.frontendDatasource) as MutableSharedFlow<Any>
        waitFor { uiEvents.subscriptionCount.value > 0 }

        AdSdk.ui.onPlayerViewCollapsed()
        AdSdk.privateUi.onMrcEvent(AdSdkUiMrcEvent.MRC_50_SEC_1)
        waitFor { COLLAPSE in sent && MRC_50_1S in sent }

        assertEquals(setOf(EXPAND, COLLAPSE, MRC_50_1S), sent.filter { it in setOf(EXPAND, COLLAPSE, MRC_50_1S) }.toSet())
    }
}
