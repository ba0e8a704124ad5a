package ru.renritec.app

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.DependencyContext
import unnamed.PlatformServicesHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class)
class RtAppStartTest {

    @Test
    fun applicationStartsFromTheManifest() {
        val context: Context = RuntimeEnvironment.getApplication()
        assertTrue(context is RtApp)
        // onCreate of the main process started the dependency container and the platform services.
        assertNotNull(DependencyContext.container)
        assertNotNull(PlatformServicesHolder.instance)
    }
}
