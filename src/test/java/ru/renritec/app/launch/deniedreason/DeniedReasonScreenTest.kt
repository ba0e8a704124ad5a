/*
 * Starts RootActivity against a local stub host and waits until its main fragment's presenter
 * reports the tabs loaded. It then asks the activity's presenter to open the reason of an upload
 * denied as ObsceneVideo. The test reads the DeniedReasonFragment's view for the title and the
 * reason text, clicks the reason's only clickable span, and checks that the activity started a
 * view intent for the taboo rules page.
 */
package ru.renritec.app.launch.deniedreason

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.videouploader.core.model.DeniedVideoReason
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.core.model.VideoDescriptionModel
import ru.renritec.videouploader.denied_reason.R
import ru.renritec.videouploader.deniedreason.ui.fragment.DeniedReasonFragment

/** A denied upload opens the denied-reason screen over the root: it shows the reason, and its link opens the taboo rules. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.deniedreason"])
class DeniedReasonScreenTest {

    /**
     * Loopback stub on a port the system picks, answering each request with 200 and an empty JSON
     * object.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun deniedUploadOpensItsReasonAndTheReasonsLink() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The network module is made again only after the host is written with commit, before the
        // activity starts.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The cast throws unless the fragment tagged MainFragment is a CoreMainFragment; its
        // presenter's load flag is read through value below.
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about ten seconds,
        // stopping once the tabs report loaded; the sleep lets work on other threads go on.
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The "my videos" cell of a denied upload asks the root presenter for its reason.
        val denied = UploadingVideoStatusModel(
            VideoDescriptionModel("Forest walk", ""), 0f, UploadingVideoState.Denied(DeniedVideoReason.ObsceneVideo), "v7",
        )
        activity.presenter.openUploadDeniedReason(denied)
        val fragments = activity.supportFragmentManager
        // Waits up to 40 rounds of 50 ms on both clocks until a DeniedReasonFragment in the
        // activity's own manager has its view.
        repeat(40) { if (fragments.fragments.none { it is DeniedReasonFragment && it.view != null }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

        // singleOrNull yields null for none or for two, so either case fails the assert below.
        val screen = fragments.fragments.filterIsInstance<DeniedReasonFragment>().singleOrNull()
        assertNotNull(fragments.fragments.toString(), screen)
        val view = screen!!.requireView()
        assertEquals("Forest walk", view.findViewById<TextView>(R.id.uploadVideoDeniedVideoTitle).text.toString())
        val reason = view.findViewById<TextView>(R.id.uploadVideoDeniedMainReason)
        // ObsceneVideo is expected to be shown with the shocking-content taboo string.
        assertEquals(app.getString(R.string.uploader_denied_reason_shocking_content_taboo), reason.text.toString())

        // The reason's link opens the taboo rules.
        val link = (reason.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        // single() requires exactly one clickable span in the reason; the click is made directly
        // on it, with no touch event.
        link.onClick(reason)
        // The shadow's record of the next intent the activity passed to startActivity.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://renritec.ru/info/taboo_agreement/", opened.dataString)
    }
}
