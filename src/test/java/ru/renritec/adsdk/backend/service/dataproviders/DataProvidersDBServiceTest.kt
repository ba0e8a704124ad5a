package ru.renritec.adsdk.backend.service.dataproviders

import androidx.media3.exoplayer.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.renritec.adsdk.AdSdk
import ru.renritec.adsdk.api.dataproviders.model.AdSdkDeviceIdProvider
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType

/**
 * The SDK's data providers as its ad URL filler reads them: the host's device id at once; the app id and the player's
 * size once a bound player starts the SDK's services; the player's size gone again when the player is unbound.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the extra instrumented package): the SDK's services are process singletons.
@Config(instrumentedPackages = ["ru.renritec.adsdk.backend.service.dataproviders"])
class DataProvidersDBServiceTest {

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun adUrlsGetTheProvidersOfTheRunningSdk() {
        val app = RuntimeEnvironment.getApplication()
        val template = ImmutableArray(arrayOf("https://ads.example/vast?bundle={{bundle}}&idfv={{idfv}}&pl_w={{pl_w}}&pl_h={{pl_h}}"))
        val preroll = AdGroup(Sec(0), Ms(0), AdType.PREROLL_COMMON, ImmutableArray(emptyArray()))
        fun adUrl() = AdSdkDi.toolsModule.urlParamFiller.fillUrlParams(template, null, preroll, 0).values.single()

        AdSdk.init(app)
        AdSdk.dataProviders.registerDeviceIdProvider(object : AdSdkDeviceIdProvider { override fun getData() = "dev-1" })
        assertEquals("https://ads.example/vast?bundle=&idfv=dev-1&pl_w=&pl_h=", adUrl())

        val player = ExoPlayer.Builder(app).build()
        AdSdk.player.bind(player)
        waitFor { adUrl().contains("bundle=${app.packageName}") }
        assertEquals("https://ads.example/vast?bundle=${app.packageName}&idfv=dev-1&pl_w=1920&pl_h=1080", adUrl())

        AdSdk.player.unbind()
        waitFor { adUrl().contains("pl_w=&") }
        assertEquals("https://ads.example/vast?bundle=${app.packageName}&idfv=dev-1&pl_w=&pl_h=", adUrl())
        player.release()
    }
}
