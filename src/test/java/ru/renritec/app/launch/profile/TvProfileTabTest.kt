/*
 * Starts MainActivity under Robolectric against a local HTTP server that answers every path with
 * an empty JSON object, then selects the profile tab twice through the Router taken from Koin. The
 * first pass has no signed-in user and checks that no ProfileFragment is shown, that the
 * activity's auth view model has emitted the QR sign-in screen, and that sign-in is pending. The
 * second pass sets a user on the OAuth manager, selects the tab again with a forced update, and
 * searches the profile's Compose semantics tree for the user's name. The host preference is
 * written and networkClientModule reloaded before the activity is built.
 */
package ru.renritec.app.launch.profile

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.tv.feature.profile.presentation.ProfileFragment
import unnamed.AuthScreen
import unnamed.OpenAuthEvent
import unnamed.TabTag

/** The TV profile tab, selected through the app's Router once MainActivity is up. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.profile"])
class TvProfileTabTest {

    /**
     * Port 0 lets the system choose a free port, which is read back through server.address.port.
     * Every request gets status 200 and "{}", so each JSON call the screens make is answered
     * instead of failing to connect.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The exact byte count is sent as the length, so the body must be written in full
            // before the stream is closed.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The server is running as soon as the test instance is constructed, before the test
        // method runs; tearDown stops it.
        start()
    }

    @After
    fun tearDown() {
        // stop(0) closes at once without waiting for open exchanges. stopKoin drops the global
        // context created by the app's start, so a later app start in the same sandbox can create
        // its own.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun profileTabAsksSignedOutUsersToSignInAndShowsTheSignedInUsersName() {
        // commit() writes synchronously, so the host is stored before the module reload on the
        // next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading the module discards the instances it has already built, and loading it again
        // lets them be created afresh after the local host has been stored.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // setup() takes the activity through create, start, resume and visible. The looper idle
        // then runs the work those steps posted.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Collects each fragment followed by its children, depth first, so fragments nested inside
        // tab containers are also found.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        val router = GlobalContext.get().get<Router>()

        // Signed out: the tab does not open the profile, it starts the sign-in instead.
        router.selectTab(TabTag.PROFILE.tag())
        // Several idle passes run work that earlier passes posted, because one step can post
        // another.
        repeat(10) { ShadowLooper.idleMainLooper() }
        // The message lists the simple class names of all shown fragments, so a failure shows what
        // opened instead.
        assertFalse(shown().map { it.javaClass.simpleName }.toString(), shown().any { it is ProfileFragment })
        // The activity asks the sign-in view model for the QR sign-in inside the page, and waits for it.
        assertEquals(AuthScreen.SignInByQrInjected, (activity.authViewModel?.events?.value as? OpenAuthEvent)?.screen)
        assertTrue(activity.isAuthPending)

        // Signed in: the profile screen shows the user's name.
        (GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager)
            .setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov"))
        // The same tab was already selected above, this time without the flag. Here
        // isNeedForceUpdateTab is true so that the signed-in state is picked up.
        router.selectTab(TabTag.PROFILE.tag(), isNeedForceUpdateTab = true)
        repeat(10) { ShadowLooper.idleMainLooper() }
        // singleOrNull returns null when no profile fragment is shown and also when more than one
        // is, so the assertion below fails in both cases.
        val profile = shown().filterIsInstance<ProfileFragment>().singleOrNull()
        assertTrue(shown().map { it.javaClass.simpleName }.toString(), profile != null)
        // The fragment's view is cast to a ComposeView, and its first child to the Compose root.
        // Either cast throws if the layout differs.
        val root = (profile!!.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        // mergingEnabled = false reads every node on its own, so text inside a merged row still
        // appears separately. A node can carry several texts, and they are flattened into one
        // list.
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), "Ivan Petrov" in texts)
    }
}
