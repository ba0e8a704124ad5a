/*
 * Runs the startup initializer for the application binder and checks that the SDK then holds the
 * same application object. It also checks that turning the data providers service on with a player
 * makes the app id provider report the package name, and that the URL param filler replaces the
 * template's placeholders. The app id appears asynchronously, so the test polls for it for up to
 * five seconds, and it turns the service off at the end.
 */
package ru.renritec.adsdk.core.initializer

import androidx.media3.exoplayer.ExoPlayer
import androidx.startup.AppInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.dataproviders.model.DataProviderType
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.clazz.lightweight.time.Sec
import ru.renritec.adsdk.shared.clazz.lightweight.time.Ms
import ru.renritec.adsdk.shared.clazz.lightweight.type.AdType
import ru.renritec.adsdk.di.AdSdkDi

@RunWith(RobolectricTestRunner::class)
class AdSdkApplicationBinderTest {

    /** The startup initializer binds the application to the SDK, whose platform data providers then read it for the ad requests. */
    @Test
    fun startupBindsTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        // initializeComponent runs this one initializer directly, without going through the
        // manifest's startup provider.
        AppInitializer.getInstance(app).initializeComponent(AdSdkApplicationBinder::class.java)
        assertSame(app, AdSdkDi.getApplicationHolder().application)

        val service = AdSdkDi.dataProvidersModule.dataProvidersDBService
        service.turnOn(ExoPlayer.Builder(app).build())
        val deadline = System.currentTimeMillis() + 5_000
        fun appId() = AdSdkDi.dataProvidersModule.dataProvidersDB.getAvailableDataProviders()[DataProviderType.APP_ID_PROVIDER.value]?.getData()
        // The loop polls every 20 ms. Once the deadline passes it stops, and the assertion below
        // reports whatever value is there, null included.
        while (appId() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(app.packageName, appId())

        // an ad request URL is filled from them: the app id, a pre-roll's delay, the ad's place; unknown names drop out
        val preroll = AdGroup(Sec(0), Ms(0), AdType.PREROLL_COMMON, ImmutableArray(arrayOf()))
        val template = "https://ads.example/vast?bundle={{bundle}}&delay={{delay}}&seq={{seq}}&rule={{ads_rule_id}}&x={{nope}}"
        // As the expected URL shows, 7 fills ads_rule_id, 2 fills seq, the zero-start pre-roll
        // gives delay=0, and the unknown nope becomes empty. [0] takes the one filled template.
        val url = AdSdkDi.toolsModule.urlParamFiller.fillUrlParams(ImmutableArray(arrayOf(template)), 7, preroll, 2)[0]
        assertEquals("https://ads.example/vast?bundle=${app.packageName}&delay=0&seq=2&rule=7&x=", url)
        service.turnOff()
    }
}
