package ru.renritec.app.launch.tauth

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import apiserver.ApiServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.di.AppModule
import ru.renritec.app.di.DaggerAppComponent
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.TabContainerFragment
import ru.renritec.app.ui.fragment.auth.link.TvLinkLoginFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/**
 * The TV sign-in by activation code from the app's start: the Router opens TvLinkLoginFragment over the main screen,
 * it shows the code the host gave the device, and once the user accepts that code elsewhere the device is signed in
 * and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tauth"])
class TvLinkLoginFromStartTest {

    private val server = ApiServer(
        Json.parseToJsonElement("""{"users":[{"id":"7","name":"Ann","login":"ann@mail.example","password":"secret"}]}""").jsonObject
    ).start()

    // The code checks' 10-second clock.
    private val ticks = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
        stopKoin()
    }

    @Test
    fun signInByCodeShowsTheHostsCodeAndSignsTheDeviceIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The start built the legacy executor on the default host: the component is built again, as the start builds it.
        ReflectionHelpers.setStaticField(RtApp::class.java, "component", DaggerAppComponent.builder().appModule(AppModule()).build())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        waitFor { shown().any { it is TabContainerFragment } }

        GlobalContext.get().get<Router>().toLoginByLink()
        waitFor { shown().any { it is TvLinkLoginFragment } }
        val screen = shown().filterIsInstance<TvLinkLoginFragment>().single()
        val codeView = screen.requireView().findViewById<TextView>(R.id.fpuCode)
        waitFor { codeView.text.isNotEmpty() }
        // The host's user code (six characters), spaced out for the TV.
        val code = codeView.text.toString().replace(" ", "")
        assertEquals(codeView.text.toString(), 6, code.length)

        server.acceptDeviceCode(code, "ann@mail.example")
        // The next check (every 10 s) gets the token, the account is fetched and the screen gives way to the profile.
        waitFor { screen.presenter.authManager.isAuthorized() || ticks.advanceTimeBy(10, TimeUnit.SECONDS).let { false } }
        waitFor { shown().none { it is TvLinkLoginFragment } }
        assertEquals("Ann", screen.presenter.authManager.userInfo?.name)
    }

    private fun waitFor(millis: Long = 120_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
