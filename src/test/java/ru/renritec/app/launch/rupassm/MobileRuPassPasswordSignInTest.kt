/*
 * Signs in on the phone with an e-mail and its password against a loopback HTTP server, then
 * checks the user the app ends up holding. The server picks its answer by exact path. The password
 * check reports an account without code sign-in. The login call records its body and returns
 * tokens. Both user endpoints return id 42, and everything else gets an empty object. Setup runs
 * in a fixed order: reset startup, store the host, reload the network module, open the root, wait
 * for tabs, open the profile and then the account picker. The test then types into the Compose
 * fields and polls the AuthorizationManager until a user id appears.
 */
package ru.renritec.app.launch.rupassm

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.dranevik.impl.main.RuPassFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment

/** After the phone RuPass login, the password screen shows; the password goes to the host and the user is signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.rupassm"])
class MobileRuPassPasswordSignInTest {

    /**
     * Bodies of the login call only, collected on the server thread; the test expects exactly one.
     */
    private val loginBodies = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/multipass/api/v3/accounts/email/password" -> """{"is_exist":true,"otp_supported":false}"""
                "/multipass/api/v3/accounts/email/login" -> {
                    // The raw JSON text is kept, so the assertions check field names and values as
                    // substrings.
                    loginBodies += exchange.requestBody.readBytes().decodeToString()
                    """{"token":"at-1","refreshToken":"rt-1"}"""
                }
                "/api/accounts/visitor/" -> """{"id":42,"name":"Ivan Petrov","email":"u@example.org"}"""
                "/api/profile/user/", "/api/profile/user" -> """{"id":42,"name":"Ivan's channel","email":"u@example.org"}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Reflection reset of the startup singleton, run before the test and in tearDown.
     */
    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        dropAppInitializer()
        server.stop(0)
        stopKoin()
    }

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    @Test
    fun loginThenPasswordSignsTheUserIn() {
        dropAppInitializer()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Rebuilds the network clients so they use the host stored just above.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        repeat(200) { if (!main.presenter.isTabsSuccessfullyLoaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        // Opens the account picker through the profile's view model rather than a click; on the
        // phone this adds the RuPass fragment.
        ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()).openAccountPicker()
        idle()
        val signIn = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragment>().single()
        val nodes = { rootOf(signIn.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // The only node that accepts text; the same lookup finds the login field first and the
        // masked password field after the screen changes.
        fun field(): SemanticsNode = nodes().single { n: SemanticsNode -> SemanticsActions.SetText in n.config }
        // Matches a node by its text while ignoring case, then runs that node's click action;
        // single() fails on zero or several matches.
        fun click(text: String) = nodes().single { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The login: the host answers that it has a password, and the password screen (a masked field) shows.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("u@example.org"))
        idle(); click("RT RPA CONTINUE")
        // Polls up to 200 times with 50 ms sleeps until the text field carries the Password
        // property, which marks a masked input; the assertion below fails if it never does.
        repeat(200) { if (SemanticsProperties.Password !in field().config) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(SemanticsProperties.Password in field().config)

        // The password goes to the host with the login, and the host's user is signed in; the sign-in screen closes.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("s3cret"))
        idle(); click("Continue button")
        // Taken from the app's own Koin container, so it is the instance the sign-in updates.
        val manager = GlobalContext.get().get<AuthorizationManager>()
        // The app waits on the main looper for the stored token (delay), so the looper's clock is moved on as well.
        repeat(200) { if (manager.authorizedUser.value?.userId == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
        // Exactly one login call, so the password was sent once.
        assertEquals(1, loginBodies.size)
        // Substring checks on compact JSON: a space after a colon in the body would fail them.
        assertTrue(loginBodies.single(), "\"email\":\"u@example.org\"" in loginBodies.single() && "\"password\":\"s3cret\"" in loginBodies.single())
        // 42 is the id that both stubbed user endpoints return, so it shows that the app loaded
        // the user after the token.
        assertEquals(42L, manager.authorizedUser.value?.userId)
        // Lets the closing of the sign-in screen commit before the fragment list is checked.
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is RuPassFragment })
    }
}
