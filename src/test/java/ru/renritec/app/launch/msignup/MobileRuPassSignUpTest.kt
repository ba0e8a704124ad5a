/*
 * Drives the phone sign-in Compose screen through its semantics tree against a local HTTP server
 * to check the path from an unknown phone to the code screen. The server logs each request's path
 * and body; the password endpoint answers 400 with User not found, the register endpoint 200 with
 * a period, everything else empty JSON. The test resets androidx startup and runs its provider
 * again, stores the server as the host, starts RootActivity, waits for the tabs, opens the profile
 * and its account picker, then types the phone, continues, ticks the box, submits and checks the
 * register request.
 */
package ru.renritec.app.launch.msignup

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
import org.junit.After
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
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment

/** An unknown phone on the phone sign-in opens the sign-up screen; its submit asks the host for the sign-up code and opens the code screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.msignup"])
class MobileRuPassSignUpTest {

    /**
     * Each entry is the path, a space, then the request body as text, so the register check below
     * can look for the phone inside the body.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += "${exchange.requestURI.path} ${exchange.requestBody.readBytes().decodeToString()}"
            // The pair gives the status and body together; an unknown path falls to 200 with empty
            // JSON.
            val (code, body) = when (exchange.requestURI.path) {
                "/multipass/api/v3/accounts/phone/password" -> 400 to """{"detail":"User not found"}"""
                "/multipass/api/v3/accounts/phone/register" -> 200 to """{"period":60}"""
                else -> 200 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * Clears AppInitializer's static sInstance by reflection, so the next startup run builds a new
     * AppInitializer instead of reusing the one left from an earlier run.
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
    fun unknownPhoneSignsUpAndOpensTheCodeScreen() {
        dropAppInitializer()
        // Creating InitializationProvider runs the startup initializers on the fresh
        // AppInitializer made after the reset above.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        // Polls up to 200 times with 50 ms real sleeps until the main presenter reports its tabs
        // loaded; it goes on without failing if they never load.
        repeat(200) { if (!main.presenter.isTabsSuccessfullyLoaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        // single fails unless exactly one ProfileFragment is attached.
        ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()).openAccountPicker()
        idle()
        val signIn = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragment>().single()
        // A lambda, so each call reads the current semantics tree after the screen changes; merged
        // nodes put a button's text on the clickable node itself.
        val nodes = { rootOf(signIn.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun texts() = nodes().flatMap { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Polls up to 200 rounds until some text starts with prefix; it does not fail on timeout,
        // and the assertion that follows reports it.
        fun waitFor(prefix: String) = repeat(200) { if (texts().none { it.startsWith(prefix) }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        // A null text clicks the first clickable with no text and no role: the personal data checkbox.
        fun click(text: String?) = nodes().first { n: SemanticsNode ->
            val label = n.config.getOrNull(SemanticsProperties.Text).orEmpty()
            // With text null, a node matches only if it has no text and no Role; otherwise any of
            // its texts must equal text ignoring case, so RT RPA CONTINUE also matches rt rpa
            // continue. first throws when no clickable node matches.
            SemanticsActions.OnClick in n.config && if (text == null) label.isEmpty() && SemanticsProperties.Role !in n.config else label.any { it.text.equals(text, true) }
        }.config[SemanticsActions.OnClick].action!!.invoke()

        // The host does not know the phone: the sign-up screen opens with it.
        nodes().last { n: SemanticsNode -> SemanticsActions.SetText in n.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("79161234567"))
        idle()
        // Continue sends the phone to the password endpoint, whose 400 User not found answer is
        // what leads to the sign-up screen.
        click("RT RPA CONTINUE")
        waitFor("Ru pass sign up with email toolbar title")
        assertTrue(texts().toString(), texts().any { it.startsWith("Ru pass sign up with email toolbar title") })

        // The personal data box is ticked, then submit: the host is asked for the sign-up code and the code screen opens.
        click(null)
        idle()
        click("Ru pass complete")
        waitFor("Confirmation code sent text format")
        assertTrue(texts().toString(), texts().any { it.startsWith("Confirmation code sent text format") })
        // single fails unless exactly one register request was made, and its logged body must
        // contain the typed phone.
        val register = requests.single { it.startsWith("/multipass/api/v3/accounts/phone/register") }
        assertTrue(register, "79161234567" in register)
    }
}
