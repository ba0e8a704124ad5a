/*
 * Drives the SDK's real tools module in a Robolectric sandbox. Shadows of ConnectivityManager and
 * TelephonyManager set the network state. The SDK is then initialised, a player is bound, and the
 * URL filler's output for a one-URL template is compared. Carrier and network are set before init
 * and bind. The first check polls, because the values show up only after the bind starts the SDK's
 * services. The switch to cellular is asserted with no wait, so it must show in the next URL
 * filled.
 */
package ru.renritec.adsdk.backend.service.dataproviders.provider

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import androidx.media3.exoplayer.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

/**
 * The device's network as the running SDK writes it into its ad server URLs (ConnectionTypeProvider, CarrierNameProvider):
 * Wi-Fi is type 2; a cellular network is told by its generation (LTE: 6), with the carrier's name, spaces as underscores.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the SDK's services are process singletons.
@Config(instrumentedPackages = ["ru.renritec.adsdk.backend.service.dataproviders.provider"])
class ConnectionProvidersTest {

    /**
     * Polls every 20 ms for up to 10 s and returns quietly on timeout. The assertEquals that
     * follows is what reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun adUrlsTellTheNetworkTypeAndCarrier() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Gives the active network a fresh capabilities object holding only the given transport.
        // Each call therefore switches the network type rather than adding a second transport.
        fun network(transport: Int) = shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) })
        val template = ImmutableArray(arrayOf("https://ads.example/vast?contype={{contype}}&carrier={{carrier}}"))
        val preroll = AdGroup(Sec(0), Ms(0), AdType.PREROLL_COMMON, ImmutableArray(emptyArray()))
        // Fills the single template with no rule id and a pre-roll group at 0 s with index 0.
        // single() throws unless exactly one URL comes back.
        fun adUrl() = AdSdkDi.toolsModule.urlParamFiller.fillUrlParams(template, null, preroll, 0).values.single()

        // The space in the name is what shows up as an underscore in the expected carrier value.
        shadowOf(telephony).setNetworkOperatorName("My Carrier")
        // Only matters once the network is cellular, where LTE gives connection type 6.
        shadowOf(telephony).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        network(NetworkCapabilities.TRANSPORT_WIFI)
        AdSdk.init(app)
        val player = ExoPlayer.Builder(app).build()
        AdSdk.player.bind(player)
        // Waits for the Wi-Fi value 2, since the providers are not in place until the bound player
        // has started the services.
        waitFor { adUrl().contains("contype=2") }
        assertEquals("https://ads.example/vast?contype=2&carrier=My_Carrier", adUrl())

        // Replaces the Wi-Fi capabilities. The earlier LTE data network type then decides the
        // value written.
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertEquals("https://ads.example/vast?contype=6&carrier=My_Carrier", adUrl())

        AdSdk.player.unbind()
        player.release()
    }
}
