/*
 * Checks that the Router's terms entry shows the RuPass QR screen, that the QR screen's agreement
 * link loads a page from the host and shows its text, and that back returns to the QR screen. The
 * stub records only paths and answers 200 to all; the page's content is HTML, and the test looks
 * for its words with the tags gone. A local finder polls the merged semantics tree for a node
 * whose joined text contains a substring.
 */
package ru.renritec.app.launch.rupassterms

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The TV RuPass QR screen's agreement link opens the terms screen with the host's agreement page; back returns to the QR screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.app.launch.rupassterms"])
class TvRuPassTermsFromQrTest {

    /**
     * Paths only; bodies are not read here.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            requests += path
            val body = when {
                path.contains("oauth2/device/code") ->
                    """{"device_code":"dev-1","user_code":"QW12ER","verification_uri":"https://127.0.0.1/d/","interval":600,"expires_in":900}"""
                // HTML content; the test later finds "We make videos together", which appears only
                // if the tags are not shown as text.
                path.contains("info/pages/about_company/") -> """{"content":"<p>We make <b>videos</b> together</p>"}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Every path, matched or not, gets status 200.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Clears AppInitializer's static instance by reflection, so the startup provider creates a new
     * one.
     */
    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        dropAppInitializer()
        server.stop(0)
        // Stopping Koin lets the next app start in this process start it again.
        stopKoin()
    }

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20) }

    @Test
    fun agreementLinkShowsTheHostsPageAndBackReturns() {
        dropAppInitializer()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Paused, so frames run only as idle moves the looper clock.
        ShadowChoreographer.setPaused(true)
        // The Router's terms (the profile's "about"): the RuPass screens open on the QR screen with its agreement link.
        GlobalContext.get().get<Router>().openTerms("about_company", false)
        idle()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragmentFullscreen>().single()
        // Maps each merged node to its text entries joined by commas, read anew per call.
        val texts = {
            rootOf(screen.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .associateWith { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        }
        // Up to 100 rounds of idle and a full draw; the return inside repeat leaves find at once
        // with the first node whose text contains the substring, and null comes only after the
        // last round.
        fun find(text: String): SemanticsNode? {
            repeat(100) {
                idle()
                activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
                texts().entries.firstOrNull { text in it.value }?.let { return it.key }
            }
            return null
        }
        // The same text both opens the terms and shows, after back, that the QR screen is on
        // screen again.
        val agreement = activity.getString(ru.renritec.dranevik.common.R.string.auth_methods_user_agreement)
        // Fails with every text and path seen if the link never shows.
        val link = checkNotNull(find(agreement)) { "no agreement link in " + texts().values + requests }
        // config[] throws if the found node has no click action, so a matching plain text fails
        // here.
        link.config[SemanticsActions.OnClick].action!!.invoke()

        // The terms screen shows the host's agreement page.
        checkNotNull(find("We make videos together")) { "no page text in " + texts().values + requests }
        // The page text must come from a request for this page.
        assertTrue(requests.toString(), requests.any { "info/pages/about_company/" in it })

        // Back returns to the QR screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // Finding the link again after back shows the QR screen is back.
        checkNotNull(find(agreement)) { "no QR screen after back in " + texts().values }
        // The page's words must also no longer be in the merged tree.
        assertTrue(texts().values.none { "We make videos" in it })
    }
}
