/*
 * Starts the app against a local server that answers every request with an empty JSON object, then
 * asks the Router for the person type menu for a playlist id. It reads the activity's right side
 * menu through view ids, checks its title and its two options in order, and clicks the second. The
 * report form fragment is then looked up in the whole fragment tree and read through its view
 * binding. After the clock moves on, the side menu must be hidden.
 */
package ru.renritec.app.launch.tvperson

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.feedbackform.tv.databinding.FragmentReportBinding
import ru.renritec.feedbackform.tv.domain.ContentType
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** A playlist's complain button: the Router's side menu asks who complains, and the legal person's choice opens the complaint form for a company about that playlist. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvperson"])
class TvComplaintPersonMenuTest {

    /**
     * The server only has to answer; the flow checked here needs no content from it.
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
        // Clears the global container so the app can start it again in a later test of the same
        // process.
        stopKoin()
    }

    @Test
    fun legalPersonChoiceOpensTheCompanyComplaintForm() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloading the network module makes its definitions be built again with the host written
        // just above.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // The id is passed as a string, and it appears in the form's link checked below.
        GlobalContext.get().get<Router>().toPersonTypeMenu(ContentType.PLAYLIST, "42")
        // Ten looper passes run the posted work that shows the menu.
        repeat(10) { ShadowLooper.idleMainLooper() }
        // The menu slides in with its title and the two kinds of person.
        val menu = activity.binding.rightSideMenu
        assertTrue(menu.isShown)
        // The expected title comes from the app's string resources, so the check holds in any
        // locale the test runs with.
        assertEquals(activity.getString(R.string.complain), menu.findViewById<TextView>(R.id.title).text.toString())
        val options = menu.findViewById<android.view.ViewGroup>(R.id.optionsContainer)
        // Order matters here: index 0 is the individual person and index 1 is the legal person,
        // which is clicked below.
        assertEquals(listOf(activity.getString(R.string.individual_person), activity.getString(R.string.legal_person)),
            (0 until options.childCount).map { (options.getChildAt(it) as TextView).text.toString() })

        // performClick runs the option's listener synchronously. The idles after it let the
        // navigation that the listener triggers complete.
        options.getChildAt(1).performClick()
        repeat(10) { ShadowLooper.idleMainLooper() }
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // firstOrNull lets the assertNotNull below report the fragment class names when the form
        // is absent.
        val form = all(activity.supportFragmentManager.fragments).filterIsInstance<ReportFormFragment>().firstOrNull()
        assertNotNull(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }.toString(), form)
        // The form is about the playlist's page and asks for the company's registration number; the menu is gone.
        val binding = FragmentReportBinding.bind(form!!.requireView())
        assertEquals("https://renritec.ru/plst/42/", binding.linkField.text.toString())
        // isShown needs the field and all its ancestors to be visible, so a hidden registration
        // number section fails here.
        assertTrue(binding.ogrnFieldRoot.isShown)
        // Ten passes of 50 ms move the clock half a second in total, letting any timed hiding of
        // the menu finish before isShown is checked.
        repeat(10) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }
        assertFalse(menu.isShown)
    }
}
