/*
 * Runs CoreSplashActivity under Robolectric over the TV splash module and a remote config whose
 * fetch succeeds at once and counts calls. The first test sets the activity up and checks for one
 * fetch and a splash still open. It then fires the splash animation's end callback and expects the
 * next activity to start, with the deferred-deeplink flag set, and the splash to finish. The
 * second test opens the splash with a VIEW intent while it is not the task root, and expects the
 * link to be forwarded during onCreate alone. Koin is started before each test and stopped after
 * it.
 */
package ru.renritec.rutubecore.ui.activity.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.app.di.koin.splash.tvSplashScreenModule
import ru.renritec.app.ui.activity.splash.SplashViewModel
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.core.remoteconfig.api.RemoteConfigStatus
import ru.renritec.rutubecore.application.di.koin.appPrefsModule
import ru.renritec.rutubecore.application.di.koin.settingsProviderModule
import ru.renritec.rutubecore.config.AppConfig
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager

/**
 * The two activity classes are nested and public so that SplashFromStartTest can reuse them.
 */
@RunWith(RobolectricTestRunner::class)
class CoreSplashActivityTest {

    /** The screen the splash hands over to. */
    class NextActivity : Activity()

    /** The splash over the program's SplashViewModel, as Koin gives it. */
    class TestSplashActivity : CoreSplashActivity<NextActivity>() {
        /**
         * Resolved lazily from the Koin graph that setUp starts, so Koin must be running before
         * the activity first reads the view model.
         */
        override val viewModel: SplashViewModel by viewModel()
        override val mainActivityClass = NextActivity::class.java
    }

    private companion object {
        /**
         * An AppCompat theme is set before create, since AppCompat views are built from the theme
         * in force when they inflate.
         */
        val APP_THEME = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
    }

    /** Remote config whose fetch succeeds at once. */
    private val remoteConfig = object : RemoteConfig {
        // Counts calls so the first test can require exactly one fetch during setup.
        var fetches = 0
        override suspend fun fetch(forceLoad: Boolean, silentUpdate: Boolean): RemoteConfigStatus {
            fetches++
            return RemoteConfigStatus.Success
        }
        override fun fetchAsync(forceLoad: Boolean, silentUpdate: Boolean) = Unit
        override fun <T : Any> getCustomFeatureValue(feature: FeatureData<T>): T? = null
        // Throws, so any feature read on the tested paths fails the test.
        override fun <T : Any> getFeatureValue(feature: FeatureData<T>): T = error("not asked")
        override fun <T : Any> removeCustomFeatureValue(feature: FeatureData<T>) = Unit
        override fun reset() = Unit
        override fun <T : Any> setCustomFeatureValue(feature: FeatureData<T>, value: T) = Unit
    }

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(app)
            modules(
                tvSplashScreenModule,
                settingsProviderModule,
                appPrefsModule,
                module {
                    single<RemoteConfig> { remoteConfig }
                    // MainScope dispatches on the main thread, so its work only runs when the test
                    // idles the main looper.
                    single<CoroutineScope> { MainScope() }
                    single {
                        // The deferred deeplink manager gets a minimal AppConfig with analytics
                        // turned off.
                        DeferredDeeplinkManager(object : AppConfig {
                            override val host = "http://127.0.0.1/"
                            override val feedPlatrorm = "android"
                            override val appType = "mobile"
                            override fun analyticsEnabled() = false
                        })
                    }
                },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun splashFetchesTheConfigAndOpensTheRootWhenItsAnimationEnds() {
        val controller = Robolectric.buildActivity(TestSplashActivity::class.java)
        val splash = controller.get()
        splash.setTheme(APP_THEME)
        // setup drives create, start, resume and the rest. The idle afterwards lets the fetch
        // queued on the main looper finish before the count is checked.
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, remoteConfig.fetches)
        assertFalse(splash.isFinishing)

        // Invoking the end callback directly starts the hand-over without waiting for the
        // animation to play.
        splash.binding.splashAnimationView.onAnimationEndCallback()
        shadowOf(Looper.getMainLooper()).idle()

        // Returns the latest intent this activity started; if none was started, the next line
        // fails on the null.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NextActivity::class.java.name, next.component!!.className)
        // No deeplink came in, so the deferred one (none here) is handed on.
        assertEquals(true, next.getBooleanExtra("arg_is_deferred_deeplink", false))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashThatIsNotTheTaskRootForwardsTheDeeplinkAtOnce() {
        val link = Uri.parse("renritec://video/1")
        val controller = Robolectric.buildActivity(
            TestSplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, link),
        )
        controller.get().setTheme(APP_THEME)
        // Must be set before create: there is no idle below, so the forward has to happen inside
        // create itself.
        shadowOf(controller.get()).setIsTaskRoot(false)
        controller.create()

        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(NextActivity::class.java.name, next.component!!.className)
        assertEquals(link, next.data)
        // The default is true, so the check fails both when the extra is missing and when it is
        // true.
        assertFalse(next.getBooleanExtra("arg_is_deferred_deeplink", true))
        assertTrue(controller.get().isFinishing)
    }
}
