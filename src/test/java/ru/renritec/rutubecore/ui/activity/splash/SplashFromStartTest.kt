/*
 * Runs the same test splash activity over the app's real start module instead of a hand-built
 * graph, so its view model performs the start's own remote config fetch. After firing the
 * animation-end callback, the test polls for up to 60 seconds, idling the main looper every 20 ms,
 * until the splash starts an activity. It then checks that the started activity is NextActivity.
 */
package ru.renritec.rutubecore.ui.activity.splash

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import unnamed.appStartModule

/** The splash over the start's graph: its view model fetches the start's remote config and hands over to the next screen. */
@RunWith(RobolectricTestRunner::class)
class SplashFromStartTest {

    @Before
    fun setUp() {
        // The providers keep the first Application of the process, whose files an earlier test's run held.
        for ((type, field) in listOf(SettingsProvider::class.java to "INSTANCE", PreferencesDataStoreProvider::class.java to "instance")) {
            // Nulls each provider's static field through reflection, so each is rebuilt over this
            // test's Application. The names INSTANCE and instance must match the declarations, or
            // getDeclaredField throws NoSuchFieldException.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appStartModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun splashOpensTheNextScreenOnceTheConfigIsFetched() {
        val controller = Robolectric.buildActivity(CoreSplashActivityTest.TestSplashActivity::class.java)
        val splash = controller.get()
        splash.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controller.setup()
        // Fired right after setup, likely before the fetch is done; the loop below waits for the
        // hand-over either way.
        splash.binding.splashAnimationView.onAnimationEndCallback()
        val deadline = System.currentTimeMillis() + 60_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        // next!! throws if no activity started before the deadline.
        assertEquals(CoreSplashActivityTest.NextActivity::class.java.name, next!!.component!!.className)
    }
}
