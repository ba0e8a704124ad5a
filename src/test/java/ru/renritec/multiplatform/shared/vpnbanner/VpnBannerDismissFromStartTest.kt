/*
 * Checks the VPN banner's dismiss interactor as resolved from appStartModule plus
 * vpnBannerModule(). A recording analytics platform is wrapped in an AnalyticsManager and bound in
 * the graph. One vpnBannerDismissed() call should both flip the dismissed data source taken from
 * the same graph and emit exactly one tracked event.
 */
package ru.renritec.multiplatform.shared.vpnbanner

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.core.platforms.AnalyticsPlatform
import ru.renritec.multiplatform.shared.vpnbanner.data.local.VpnBannerDismissedDataSource
import ru.renritec.multiplatform.shared.vpnbanner.di.vpnBannerModule
import ru.renritec.multiplatform.shared.vpnbanner.domain.interfaces.VpnBannerDismissedInteractor
import unnamed.appStartModule

/**
 * Closing the VPN banner through the interactor the banner's module (vpnBannerModule over the start's graph) binds
 * marks it dismissed for the session in the data source the banner check reads, and reports the close to analytics.
 */
@RunWith(RobolectricTestRunner::class)
class VpnBannerDismissFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun closingTheBannerKeepsItDismissedAndReportsTheClose() = runBlocking {
        // Collects every event the AnalyticsManager forwards to the platform below.
        val tracked = mutableListOf<AnalyticsEvent>()
        // An AnalyticsManager over a single platform whose only effect is recording tracked
        // events; initialisation and media-scope events do nothing.
        val analytics = AnalyticsManager(listOf(object : AnalyticsPlatform {
            override fun initPlatform() = Unit
            override fun trackEvent(event: AnalyticsEvent, defaultParams: Array<Pair<String, String>>) { tracked += event }
            override fun trackMediaScopeEvent(eventName: String, params: Map<String, String>) = Unit
        }))
        // The last module binds this exact AnalyticsManager instance, so analytics from the banner
        // code land in the tracked list.
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appStartModule, vpnBannerModule(), module { single { analytics } })
        }.koin

        koin.get<VpnBannerDismissedInteractor>().vpnBannerDismissed()

        // The data source is resolved from the same graph as the interactor, so this reads the
        // state the dismiss call changed.
        assertTrue(koin.get<VpnBannerDismissedDataSource>().isDismissed())
        // Exactly one event must be tracked, compared by its action and context strings.
        assertEquals(listOf("element_click" to "zakryt"), tracked.map { it.eventAction to it.eventContext })
    }
}
