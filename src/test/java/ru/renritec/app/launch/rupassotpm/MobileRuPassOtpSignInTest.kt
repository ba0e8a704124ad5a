/*
 * Signs in on the phone by a one-time code when the login has no password, against a loopback HTTP
 * server. The server matches exact paths. The password check reports no password but code support.
 * Send-code returns a period. The login accepts only one code and answers 400 otherwise, and both
 * user endpoints return id 42. After the shared setup the test types the login, waits for the code
 * screen and its send-code request, then types the code. It then polls the AuthorizationManager
 * until the user appears and checks that the sign-in screen has closed.
 */
package ru.renritec.app.launch.rupassotpm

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

/** A phone RuPass login without a password signs in by code: the code screen asks the host for a code, and the code the host accepts signs in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.rupassotpm"])
class MobileRuPassOtpSignInTest {

    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val request = exchange.requestBody.readBytes().decodeToString()
            // Each entry is the path followed by the body, without the query, so the startsWith
            // checks below match on the path.
            requests += "${exchange.requestURI.path} $request"
            // Exact path matching: both forms of the profile user path are listed, because a
            // trailing slash alone would miss the match.
            val (code, body) = when (exchange.requestURI.path) {
                "/multipass/api/v3/accounts/email/password" -> 200 to """{"is_exist":false,"otp_supported":true}"""
                "/multipass/api/v3/accounts/email/send_otp" -> 200 to """{"period":60}"""
                // The host accepts the code it sent, and nothing else.
                "/multipass/api/v3/accounts/email/login" ->
                    if ("\"password\":\"2580\"" in request) 200 to """{"token":"at-1","refreshToken":"rt-1"}"""
                    else 400 to """{"detail":"wrong code"}"""
                "/api/accounts/visitor/" -> 200 to """{"id":42,"name":"Ivan Petrov","email":"u@example.org"}"""
                "/api/profile/user/", "/api/profile/user" -> 200 to """{"id":42,"name":"Ivan's channel","email":"u@example.org"}"""
                else -> 200 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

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

    /**
     * About 400 ms of draining the main looper with sleeps in between.
     */
    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    @Test
    fun loginWithoutPasswordSignsInByCode() {
        dropAppInitializer()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Rebuilds the network clients so they read the host stored above.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        repeat(200) { if (!main.presenter.isTabsSuccessfullyLoaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()).openAccountPicker()
        idle()
        val signIn = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragment>().single()
        val nodes = { rootOf(signIn.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // Every text of every merged node, flattened for prefix searches.
        fun texts() = nodes().flatMap { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Uses the last node in semantics order that accepts text; both the login and the code are
        // typed through this helper.
        fun setText(text: String) = nodes().last { n: SemanticsNode -> SemanticsActions.SetText in n.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

        // The login has no password but can sign in by code: the code screen shows and asks the host to send a code.
        setText("u@example.org")
        idle()
        nodes().single { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals("RT RPA CONTINUE", true) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Polls up to about 10 s for the code-sent message, matched by its prefix because the rest
        // of the message is filled in.
        repeat(200) { if (texts().none { it.startsWith("Confirmation code sent text format") }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(texts().toString(), texts().any { it.startsWith("Confirmation code sent text format") })
        // The send-code request must carry the e-mail typed on the login screen.
        assertTrue(requests.toString(), requests.any { it.startsWith("/multipass/api/v3/accounts/email/send_otp") && "u@example.org" in it })

        // The code the host accepts goes to it with the login, and the host's user is signed in; the sign-in screen closes.
        setText("2580")
        val manager = GlobalContext.get().get<AuthorizationManager>()
        // Advances the looper clock by 50 ms in each round, so delayed main-thread work comes due
        // while the user loads.
        repeat(200) { if (manager.authorizedUser.value?.userId == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) } }
        val logins = requests.filter { it.startsWith("/multipass/api/v3/accounts/email/login") }
        // Only one login call: the code is submitted once, right after it is typed, with no
        // separate click.
        assertEquals(logins.toString(), 1, logins.size)
        // Compact JSON substrings; the code must go in the password field.
        assertTrue(logins.single(), "\"email\":\"u@example.org\"" in logins.single() && "\"password\":\"2580\"" in logins.single())
        // 42 comes only from the stubbed user endpoints, so the signed-in user was loaded from the
        // host.
        assertEquals(42L, manager.authorizedUser.value?.userId)
        // Lets the closing of the sign-in screen commit before the fragment list is checked.
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is RuPassFragment })
    }
}
