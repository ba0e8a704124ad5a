/*
 * Runs the androidx startup initializers and points the app at a local HTTP server. It waits for
 * the main tabs, then opens the profile and its account picker to reach the sign-in fragment. A
 * phone number goes into the last text field and continue is clicked; the server's 400 for the
 * phone password path makes the sign-up open. The test then finds pixel points over characters 43
 * to 70 of the agreement text and dispatches a real down and up touch there. It checks the host's
 * agreement page text appears after exactly one fetch and the login field is gone, and that back
 * reverses both. The server's handler thread appends each request path to a list the test reads.
 */
package ru.renritec.app.launch.mterms

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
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
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.profile.profile.ProfileFragment

/** The phone RuPass sign-up's terms link opens the terms screen with the host's agreement page; back returns. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mterms"])
class MobileRuPassTermsTest {

    /**
     * Paths only, without method; the handler thread writes and the test thread reads.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            paths += exchange.requestURI.path
            // The sign-in doesn't know the phone (so the sign-up opens); the agreement page.
            val (code, text) = when (exchange.requestURI.path) {
                "/multipass/api/v3/accounts/phone/password" -> 400 to """{"detail":"User not found"}"""
                "/api/info/pages/agreement/" -> 200 to """{"content":"<p>We make <b>videos</b> together</p>"}"""
                else -> 200 to "{}"
            }
            val body = text.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Status per path: 400 for the unknown phone, 200 otherwise.
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Sets androidx startup's AppInitializer singleton to null by reflection. The next
     * setupContentProvider then creates a new instance and runs the initializers again.
     */
    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        // Cleared again after the test so this sandbox's instance is not left behind.
        dropAppInitializer()
        server.stop(0)
        stopKoin()
    }

    /**
     * Depth-first over children in index order; returns the first RootForTest found, or null.
     */
    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Only TextView texts count, searched through view groups. pageText looks here, so the
     * agreement page counts as shown only when its text sits in a TextView under the sign-in
     * fragment's view.
     */
    private fun texts(v: View): List<String> =
        (v as? TextView)?.let { listOf(it.text.toString()) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /**
     * A fixed settle of 20 rounds of about 20 ms, with no condition.
     */
    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

    @Test
    fun signUpTermsLinkShowsTheHostsAgreementPage() {
        dropAppInitializer()
        // Runs the startup initializers for that authority on the fresh AppInitializer.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        // Waits up to 200 rounds of 50 ms for the main tabs to load before opening the profile.
        repeat(200) { if (!main.presenter.isTabsSuccessfullyLoaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        activity.router.openProfile(animated = false)
        ShadowLooper.idleMainLooper()
        // single fails unless exactly one ProfileFragment is present.
        ProfileFragment.viewModelOf(activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()).openAccountPicker()
        idle()
        // The account picker opened the sign-in fragment; single fails otherwise.
        val signIn = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragment>().single()
        // A lambda, so each call reads the current tree again. Merging folds children's semantics
        // into their mergeable ancestors.
        val nodes = { rootOf(signIn.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // The login field is the only node with SetText checked; its absence marks the terms
        // screen covering the sign-in.
        val hasLoginField = { nodes().any { n: SemanticsNode -> SemanticsActions.SetText in n.config } }
        val pageText = { texts(signIn.requireView()).any { "We make videos together" in it } }
        val agreement = app.getString(ru.renritec.dranevik.R.string.dranevik_common_terms_agreement_with_user_terms_and_privacy_policy)
        // Matches a Text entry equal to the whole agreement string.
        val agreementNode = { nodes().firstOrNull { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == agreement } } }

        // The host doesn't know the phone: the sign-up screen opens.
        nodes().last { n: SemanticsNode -> SemanticsActions.SetText in n.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("79161234567"))
        // Lets the typed number reach the screen's state before continue is pressed.
        idle()
        // Matches the button text ignoring case, and takes the first clickable match.
        nodes().first { n: SemanticsNode -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals("RT RPA CONTINUE", true) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The agreement text appears only once the sign-up screen is shown, after the 400 answer.
        repeat(200) { if (agreementNode() == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // A tap on the agreement text's terms link (its characters 43 to 71) opens the terms screen with the host's page.
        val node = agreementNode()!!
        // GetTextLayoutResult adds the node's current text layout to the list; single fails unless
        // exactly one was added.
        val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()
        val points = (0 until layout.lineCount).flatMap { line ->
            (0 until layout.size.width).map { Offset(it + 0.5f, (layout.getLineTop(line) + layout.getLineBottom(line)) / 2) }
        }
        // Takes the first point whose character offset is 43 to 70, since until excludes 71. On
        // failure the message lists the line count, size and each distinct offset reached. Adding
        // positionInRoot moves the point from the text's coordinates to the Compose root's.
        val at = checkNotNull(points.firstOrNull { layout.getOffsetForPosition(it) in 43 until 71 }) {
            "lines ${layout.lineCount} size ${layout.size} offsets ${points.map { layout.getOffsetForPosition(it) }.distinct()}"
        } + node.positionInRoot
        // Touches go to the Compose root view so its pointer input sees a real tap at that spot,
        // which is what reaches the link inside the text.
        val root = rootOf(signIn.requireView()) as View
        val time = SystemClock.uptimeMillis()
        // Down and up share one down time; the up comes 50 ms later, well short of a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        // Idling between the events lets the down be handled before the up.
        ShadowLooper.idleMainLooper()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        repeat(100) { if (!pageText()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(pageText())
        // The agreement page must be fetched exactly once, not again on recomposition.
        assertEquals(1, paths.count { it == "/api/info/pages/agreement/" })
        assertTrue(!hasLoginField())

        // Back returns to the sign-up, and the page is gone.
        activity.onBackPressedDispatcher.onBackPressed()
        // Gives the back navigation about 400 ms to finish before the checks.
        idle()
        assertTrue(hasLoginField())
        assertTrue(!pageText())
    }
}
