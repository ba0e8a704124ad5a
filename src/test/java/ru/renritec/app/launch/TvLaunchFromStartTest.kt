package ru.renritec.app.launch

import android.content.Intent
import android.net.Uri
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.SplashActivity

/** The TV launcher from the app's start: the splash hands its launch data on to MainActivity after its second and leaves. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch"])
class TvLaunchFromStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSplashOpensMainWithItsLaunchData() {
        val launch = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/video/abc/")).putExtra("source", "push")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(launch.data, next.data)
        assertEquals("push", next.getStringExtra("source"))
        assertTrue(splash.isFinishing)
    }
}
