/*
 * Checks OneTimePerSessionShowVpnBannerInteractor built by hand over a local ApiServer that
 * reports a VPN as detected. The VPN status data source takes its two dependencies from the
 * start's graph. A counting logger, a session dismissed source the test holds, and a toggle that
 * is always on are passed in directly. The assertions tie the number of banner-shown logs to the
 * number of server checks, then dismiss and ask again.
 */
package ru.renritec.multiplatform.shared.vpnbanner

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.vpnbanner.analytic.VpnBannerLogger
import ru.renritec.multiplatform.shared.vpnbanner.data.api.RenritecApiVpnStatusDataSource
import ru.renritec.multiplatform.shared.vpnbanner.data.featuretoggle.IsVpnBannerFeatureToggleEnabledDataSource
import ru.renritec.multiplatform.shared.vpnbanner.data.local.EverySessionVpnBannerDismissedDataSource
import ru.renritec.multiplatform.shared.vpnbanner.domain.implementations.OneTimePerSessionShowVpnBannerInteractor
import unnamed.appStartModule

/**
 * The VPN banner's check asks the API server stand-in (over the start's network client and host setting) once a session
 * whether the client's address is a VPN's: the banner shows (and is logged as shown) while a VPN is detected, and not
 * once it is dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class VpnBannerFromStartTest {

    /**
     * The server answers every VPN check with "detected" and counts the checks in vpnChecks.
     */
    private val server = ApiServer(Json.parseToJsonElement("""{"vpn_check": "detected"}""").jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun bannerShowsWhileAVpnIsDetectedUntilDismissed() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        // Counts onBannerShown calls; closes are ignored.
        var shown = 0
        val logger = object : VpnBannerLogger {
            override fun onBannerShown() { shown++ }
            override fun onBannerClosed() = Unit
        }
        // Kept in a local so the test can dismiss the banner itself between calls.
        val dismissed = EverySessionVpnBannerDismissedDataSource()
        val interactor = OneTimePerSessionShowVpnBannerInteractor(
            logger,
            RenritecApiVpnStatusDataSource(koin.get(), koin.get()),
            dismissed,
            object : IsVpnBannerFeatureToggleEnabledDataSource {
                override suspend fun isVpnBannerToggleEnabled() = true
            },
        )

        assertEquals(true, interactor.needToShowVpnBanner())
        assertEquals(true, interactor.needToShowVpnBanner())
        // Both calls showed and logged the banner, but the server was asked only once: the second
        // answer reused the first check.
        assertEquals(2 to 1, shown to server.vpnChecks.get())
        dismissed.dismiss()
        // Once dismissed, the answer is false even though a VPN is still detected.
        assertEquals(false, interactor.needToShowVpnBanner())
    }
}
