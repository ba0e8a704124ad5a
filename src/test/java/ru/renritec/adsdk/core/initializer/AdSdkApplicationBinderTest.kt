package ru.renritec.adsdk.core.initializer

import androidx.media3.exoplayer.ExoPlayer
import androidx.startup.AppInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.adsdk.backend.service.dataproviders.model.DataProviderType
import ru.renritec.adsdk.di.AdSdkDi

@RunWith(RobolectricTestRunner::class)
class AdSdkApplicationBinderTest {

    /** The startup initializer binds the application to the SDK, whose platform data providers then read it. */
    @Test
    fun startupBindsTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(app).initializeComponent(AdSdkApplicationBinder::class.java)
        assertSame(app, AdSdkDi.getApplicationHolder().application)

        val service = AdSdkDi.dataProvidersModule.dataProvidersDBService
        service.turnOn(ExoPlayer.Builder(app).build())
        val deadline = System.currentTimeMillis() + 5_000
        fun appId() = AdSdkDi.dataProvidersModule.dataProvidersDB.getAvailableDataProviders()[DataProviderType.APP_ID_PROVIDER.value]?.getData()
        while (appId() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(app.packageName, appId())
        service.turnOff()
    }
}
