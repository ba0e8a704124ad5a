/*
 * Repeats the app's start by hand: Koin is started on the plain Robolectric application and
 * RtApp's static component is set by reflection, then initRegistration runs from a set-up
 * activity. The service intent it started is taken from the shadow application, and the service is
 * built and run on it. Its work looper is then idled so the work finishes before Prefs is read.
 */
package ru.renritec.app.service

import android.app.Activity
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import ru.renritec.app.RtApp
import ru.renritec.app.di.AppModule
import ru.renritec.app.di.DaggerAppComponent
import ru.renritec.app.manager.prefs.Prefs

/** The OneSignal init service, started as initRegistration starts it, keeps the device's OneSignal user id. */
@RunWith(RobolectricTestRunner::class)
class OneSignalInitServiceTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun registrationKeepsTheOneSignalUserId() {
        val app = RuntimeEnvironment.getApplication()
        startKoin { androidContext(app) }
        // The component the app's onCreate builds (this test runs on a plain Application).
        ReflectionHelpers.setStaticField(RtApp::class.java, "component", DaggerAppComponent.builder().appModule(AppModule()).build())

        OneSignalInitService.initRegistration(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(OneSignalInitService::class.java, intent).create().startCommand(0, 1).get()
        // mServiceLooper is read by reflection; idling it runs the queued command before the
        // assertions.
        shadowOf(ReflectionHelpers.getField<Looper>(service, "mServiceLooper")).idle()

        val userId = Prefs(app).oneSignalUserId
        assertNotNull(userId)
        // Also checks that initRegistration started this service class.
        assertEquals(OneSignalInitService::class.java.name, intent.component!!.className)
    }
}
