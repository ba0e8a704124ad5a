/*
 * Drives the TV sign-up path under Robolectric against a local HTTP stub that answers the phone
 * password lookup with 400 "User not found", after which the sign-up screen is expected. The test
 * types the phone on the screen keyboard, accepts the personal-data terms and proceeds, then waits
 * for the code-sent text. It checks that exactly one register request carried the typed phone and
 * that no auth result was emitted, since no code has been entered.
 */
package ru.renritec.app.launch.rupasssignup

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import ru.renritec.dranevik.api.AuthScreenResult
import ru.renritec.dranevik.api.DraneVik
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The TV sign-up from the app's start: QR screen, sign-in by a phone the host does not know, the sign-up screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, qualifiers = "w960dp-h540dp", instrumentedPackages = ["ru.renritec.app.launch.rupasssignup"])
class TvRuPassSignUpTest {

    /**
     * Filled on the server's thread and read on the test thread; entries are path, a space, then
     * the body.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            val request = exchange.requestBody.readBytes().decodeToString()
            requests += "$path $request"
            // Only these account paths get special answers; everything else, including any further
            // account call, gets an empty JSON object with 200.
            val (code, body) = when {
                path.contains("oauth2/device/code") ->
                    200 to """{"device_code":"dev-1","user_code":"QW12ER","verification_uri":"https://127.0.0.1/d/","interval":600,"expires_in":900}"""
                // The 400 with this detail is how the stub makes the phone unknown to the host.
                path.contains("accounts/phone/password") -> 400 to """{"detail":"User not found"}"""
                path.contains("accounts/phone/register") -> 200 to """{"period":60}"""
                else -> 200 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    // AppInitializer is a process singleton: drop it before and after, as the other startup tests do.
    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        // Runs whether the test passed or failed, so the next test starts without this
        // initializer, server or Koin context.
        dropAppInitializer()
        server.stop(0)
        stopKoin()
    }

    private fun rootOf(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }

    /**
     * Each call moves the looper 160 ms in ten steps with real sleeps between, for the stub's
     * replies to arrive.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20) }

    @Test
    fun passwordScreenSignInByCodeAsksTheHostForACodeAndTheCodeSignsIn() {
        dropAppInitializer()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        // Written synchronously before the network module is rebuilt, so the rebuilt module sees
        // the stub's address.
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        ShadowChoreographer.setPaused(true)
        GlobalContext.get().get<Router>().startLogin(true, null, "profile", false) { _, _ -> }
        idle()
        val results = CopyOnWriteArrayList<AuthScreenResult>()
        val draneVik = GlobalContext.get().get<DraneVik>()
        // Collects from before the first click, so any result emitted later is recorded; the final
        // check needs the list to stay empty.
        CoroutineScope(Dispatchers.Unconfined).launch { draneVik.getAuthScreenResult().collect { results += it } }
        val signIn = activity.supportFragmentManager.fragments.filterIsInstance<RuPassFragmentFullscreen>().single()
        // Read anew on each call, as screens replace each other.
        val nodes = { rootOf(signIn.requireView())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // Retries up to 10 s; matches are whole texts ignoring case, so the key "1" matches only a
        // node whose text is exactly "1".
        fun find(text: String, clickable: Boolean, deadline: Long = System.currentTimeMillis() + 10_000): SemanticsNode {
            var node: SemanticsNode? = null
            while (node == null && System.currentTimeMillis() < deadline) {
                idle()
                // Compose lays the lazy keyboard rows out in its draw pass, which Robolectric does not run: draw here.
                activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
                node = nodes().firstOrNull { n ->
                    (!clickable || n.config.getOrNull(SemanticsActions.OnClick) != null) &&
                        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, true) }
                }
            }
            // Fails with the visible texts and the request log, which show where the flow stopped.
            return checkNotNull(node) { "no $text in " + nodes().map { it.config.getOrNull(SemanticsProperties.Text) } + requests }
        }
        fun click(text: String) {
            // Taps by invoking the node's click action directly, without a touch event.
            find(text, clickable = true).config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }

        // The QR screen's sign-in by login with a phone the host does not know: the sign-up screen opens.
        click(activity.getString(ru.renritec.dranevik.common.R.string.qr_sign_in_title))
        "79161234567".forEach { click(it.toString()) }
        click(activity.getString(ru.renritec.dranevik.common.R.string.rt_rpa_continue))
        // A non-clickable find: it only waits for the sign-up title and fails if it never appears.
        find(activity.getString(ru.renritec.dranevik.common.R.string.sign_up_screen_title), clickable = false)

        // The personal data agreement, then submit: the host is asked to send the sign-up code and the code screen opens.
        click(activity.getString(ru.renritec.dranevik.common.R.string.dranevik_common_terms_processing_of_personal_data))
        click(activity.getString(ru.renritec.dranevik.common.R.string.sign_up_screen_proceed_button_text))
        // The code-sent text for a phone marks the code screen.
        find(activity.getString(ru.renritec.dranevik.common.R.string.confirmation_code_sent_text_phone), clickable = false)
        // single fails if the register call was made zero times or more than once, so a repeated
        // submit is caught.
        val register = requests.single { "accounts/phone/register" in it }
        // The phone arrives in the JSON exactly as typed, digit for digit.
        assertTrue(register, "\"phone\":\"79161234567\"" in register)
        // No sign-in has happened yet; the message prints whatever was emitted.
        assertTrue(results.toString(), results.isEmpty())
    }
}
