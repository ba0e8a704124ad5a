/*
 * Drives the TV main activity under Robolectric against a local ApiServer seeded with one user.
 * The host preference is pointed at that server, the network client module is reloaded and RtApp's
 * Dagger component is rebuilt before the activity starts. The test then opens the link sign-in
 * through the Router, reads the shown code, and has the server accept it for the seeded user. It
 * steps the main looper one task at a time until the auth manager holds a user or 60 seconds pass,
 * and only then presses back. Timed Rx work on the computation scheduler moves only when the test
 * advances its TestScheduler.
 */
package ru.renritec.app.launch.tvback

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import apiserver.ApiServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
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
import ru.renritec.app.ui.fragment.exit.ExitFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/**
 * The back key on the TV link sign-in goes through the Router to the screen's own onBackPressed: while the accepted
 * code's sign-in is in progress, the presenter's check keeps the screen and shows its in-progress dialog.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvback"])
class TvLinkLoginBackTest {

    private val server = ApiServer(
        Json.parseToJsonElement("""{"users":[{"id":"7","name":"Ann","login":"ann@mail.example","password":"secret"}]}""").jsonObject
    ).start()

    /**
     * Created with the test instance, so the handler is in place before any app code asks for a
     * computation scheduler; every such request then gets this one scheduler, whose clock stands
     * still until advanceTimeBy.
     */
    private val ticks = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    @After
    fun tearDown() {
        // Restores the default scheduler handlers, so code that runs after this test gets real
        // schedulers again.
        RxJavaPlugins.reset()
        server.stop()
        stopKoin()
    }

    @Test
    fun backWhileSignInIsInProgressKeepsTheScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", server.baseUrl).commit()
        // Unloading and loading networkClientModule again builds its definitions anew after the
        // host preference above is written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The field is set by reflection through its name "component", so renaming that field in
        // RtApp breaks this line only at run time.
        ReflectionHelpers.setStaticField(RtApp::class.java, "component", DaggerAppComponent.builder().appModule(AppModule()).build())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        // The tabs must be up before the Router can navigate; waitFor fails the test after two
        // minutes.
        waitFor { shown().any { it is TabContainerFragment } }
        GlobalContext.get().get<Router>().toLoginByLink()
        waitFor { shown().any { it is TvLinkLoginFragment } }
        val screen = shown().filterIsInstance<TvLinkLoginFragment>().single()
        val codeView = screen.requireView().findViewById<TextView>(R.id.fpuCode)
        // The code shows only once the presenter has it from the server; it is displayed with
        // spaces, which are stripped before the server accepts it, so a shown "AB CD" is sent as
        // "ABCD".
        waitFor { codeView.text.isNotEmpty() }
        server.acceptDeviceCode(codeView.text.toString().replace(" ", ""), "ann@mail.example")

        // One main-thread task at a time until the code check's answer is in: the account fetch is still on its way.
        val looper = shadowOf(Looper.getMainLooper())
        // TestScheduler runs every action due within these 10 seconds during this call, so timed
        // Rx steps such as polling the code's state fire now.
        ticks.advanceTimeBy(10, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 60_000
        // One task per pass lets the loop stop as soon as authorizedUser is set, before later
        // queued tasks that would finish the sign-in can run; idle() would run them all. With
        // nothing queued it sleeps 5 ms so network threads can post.
        while (screen.presenter.authManager.authorizedUser == null && System.currentTimeMillis() < deadline) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        // Back goes through the activity's dispatcher, the same path as the key, and
        // executePendingTransactions applies at once any fragment change it asked for, so the
        // checks see the result.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(shown().toString(), screen.isAdded && shown().none { it is ExitFragment })
        assertTrue(screen.requireView().findViewById<View>(R.id.fpuExitDialogDimContainer).isShown)
    }

    /**
     * Each pass drains the main looper fully and sleeps 20 ms for background threads; after millis
     * ms, two minutes by default, done() is asserted once more, so a timeout fails instead of
     * hanging.
     */
    private fun waitFor(millis: Long = 120_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
