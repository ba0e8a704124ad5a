package ru.renritec.app.launch.msplash

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.splash.SplashActivity

/** The phone launcher from the app's start: the mobile splash hands over to MainActivity once the start's remote config is fetched. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.msplash"])
class MobileSplashFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theMobileSplashOpensMainOnceTheConfigIsFetched() {
        // The manifest's launcher entry gives the splash its theme.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // Robolectric draws no animated vector, so the start animation's end is reported by hand.
        splash.binding.splashAnimationView.onAnimationEndCallback()
        val deadline = System.currentTimeMillis() + 60_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
