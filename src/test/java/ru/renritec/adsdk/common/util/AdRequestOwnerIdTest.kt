/*
 * Builds an ad group analytics manager over a one-break pre-roll group, a shared event flow and an
 * analytics service that records every event it is given. It then emits two VAST start-load events
 * on the flow and checks the owner id of each recorded event, in order. activate is called before
 * the emits, and deactivate is called at the end.
 */
package ru.renritec.adsdk.common.util

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager
import ru.renritec.adsdk.backend.adsloader.internal.internal.event.FsmEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderAdBreakStartLoadEvent
import ru.renritec.adsdk.backend.service.adplaylist.model.AdBreak
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.analytics.AnalyticsService
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

/**
 * The ad request event the ad group's analytics send when a break's VAST is asked for: its owner id is the ownerId
 * parameter of the request URL (getQueryParam), none when the URL has none.
 */
class AdRequestOwnerIdTest {

    @Test
    fun theRequestEventCarriesTheOwnerIdOfItsUrl() {
        // A copy-on-write list lets sendEvent append from whatever thread the manager calls it on
        // while the test reads the list.
        val sent = CopyOnWriteArrayList<AdSdkSharedAnalyticsEvent>()
        // extraBufferCapacity lets tryEmit return without suspending while a subscriber is slow.
        // There is no replay, so events emitted while nothing collects are lost.
        val bus = MutableSharedFlow<FsmEvent>(extraBufferCapacity = 8)
        val breaks = ImmutableArray(arrayOf(AdBreak("preroll", ImmutableArray(arrayOf("https://ads.example/vast")), Ms(5_000), Ms(30_000))))
        // With Dispatchers.Unconfined the manager's collection resumes in the emitting thread.
        // Each event is therefore handled before tryEmit returns, and the assertion below needs no
        // waiting.
        val analytics = AdGroupAnalyticsManager("v1", 3, AdGroup(Sec(0), Ms(0), AdType.PREROLL_COMMON, breaks),
            bus, Dispatchers.Unconfined,
            object : AnalyticsService { override fun sendEvent(event: AdSdkSharedAnalyticsEvent) { sent += event } })
        analytics.activate()

        // Both events use break index 0. The first URL has ownerId=owner-42 among other parameters
        // and the second has none, which gives the expected list owner-42, null.
        bus.tryEmit(AdGroupVastLoaderAdBreakStartLoadEvent(0, "https://ads.example/vast?puid=1&ownerId=owner-42&seq=0"))
        bus.tryEmit(AdGroupVastLoaderAdBreakStartLoadEvent(0, "https://ads.example/vast?puid=1&seq=0"))

        // The list order follows the emit order because each event is handled in turn inside its
        // own emit.
        assertEquals(listOf("owner-42", null), sent.map { it.ownerId })
        analytics.deactivate()
    }
}
