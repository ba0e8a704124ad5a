package ru.renritec.adsdk.core.initializer

import androidx.startup.AppInitializer
import ee.v1_2
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdSdkApplicationBinderTest {

    @Test
    fun startupBindsTheApplication() {
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(app).initializeComponent(AdSdkApplicationBinder::class.java)
        assertSame(app, v1_2.a)
    }
}
