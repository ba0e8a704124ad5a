/*
 * Starts the root activity against a local server with the onboarding feature value set to three
 * pages, the middle one disabled. It checks that the onboarding shows two pages, loads the first
 * page's image from the host, pages forward on the first button and closes on the last. The server
 * records every request and returns the companion's PNG for any path containing /onb/, and an
 * empty JSON object otherwise. After closing, the test checks the stored onboarding status and
 * that the show resolver now answers false.
 */
package ru.renritec.app.launch.monboard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import onboardingresolver.OnboardingShowResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreConfigData
import ru.renritec.onboarding.core.prefs.MainOnboardingPrefs
import ru.renritec.onboarding.main.ui.MainOnboardingFragment
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** On a first start the main screen shows the onboarding's enabled pages; closed, it is not shown on the next start. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.monboard"])
class MobileOnboardingTest {

    /**
     * The server thread appends to this list while the test thread reads it, hence the
     * copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val image = "/onb/" in exchange.requestURI.path
            // The image bytes are decoded from the companion's Base64 constant on each request.
            val body = if (image) Base64.getDecoder().decode(PNG) else "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", if (image) "image/png" else "application/json")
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
    fun firstStartShowsThePagesAndClosingMarksItShown() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // Set after the network module reload and before the activity is built, so the first start
        // reads this page list. Only the first and third pages are enabled, which is why the pager
        // holds 2 items and its second page shows "Subscribe".
        GlobalContext.get().get<RemoteConfig>().setCustomFeatureValue(
            CoreConfigData.ANDROID_ONBOARDING_SCREEN,
            """{"pages":[{"enable":true,"image":"${host}onb/1.png","titleText":"Watch","btnText":"Next"},""" +
                """{"enable":false,"titleText":"Off"},{"enable":true,"image":"${host}onb/2.png","titleText":"Subscribe","btnText":"Done"}]}""",
        )

        val first = Robolectric.buildActivity(RootActivity::class.java).setup()
        val onboarding = { a: FragmentActivity -> a.supportFragmentManager.fragments.filterIsInstance<MainOnboardingFragment>().firstOrNull() }
        // Checks for the RESUMED state rather than mere presence, since the fragment can be
        // attached before it is resumed.
        val resumed = { onboarding(first.get())?.lifecycle?.currentState == Lifecycle.State.RESUMED }
        // Waits up to 80 rounds of 50 ms, about 4 seconds.
        repeat(80) { if (!resumed()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue("the onboarding is shown", resumed())

        // The two enabled pages, the first one on screen with its title and its image from the host.
        val pager = onboarding(first.get())!!.requireView().findViewById<ViewPager2>(ru.renritec.app.R.id.view_pager)
        assertEquals(2, pager.adapter!!.itemCount)
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. Measuring and
        // laying it out at a fixed 1080x1920 makes that list bind the view holder for the
        // position, which the !! relies on.
        fun page(position: Int): ViewGroup {
            val list = pager.getChildAt(0) as RecyclerView
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
        }
        // The title is the page layout's second child and the button its fourth; these indexes
        // follow the page layout's child order.
        fun ViewGroup.title() = (getChildAt(1) as TextView).text.toString()
        assertEquals("Watch", page(0).title())
        // The image is requested asynchronously, so the test waits until the server has recorded
        // the GET for the first image.
        repeat(200) { if ("GET /onb/1.png" !in asked) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(asked.toString(), "GET /onb/1.png" in asked)

        // The first page's button pages on, the last one's closes the screen.
        (page(0).getChildAt(3) as Button).performClick()
        // currentItem is already 1 right after the click, even though the smooth scroll has not
        // run.
        assertEquals(1, pager.currentItem)
        // The pager's smooth scroll is not played here: the page is shown at once.
        (pager.getChildAt(0) as RecyclerView).stopScroll(); pager.setCurrentItem(1, false)
        assertEquals("Subscribe", page(1).title())
        (page(1).getChildAt(3) as Button).performClick()
        // Ten looper passes let the onboarding's removal and the main fragment's resume run.
        repeat(10) { ShadowLooper.idleMainLooper() }
        assertNull(onboarding(first.get()))
        assertEquals(Lifecycle.State.RESUMED, (first.get().supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).lifecycle.currentState)
        // MainOnboardingPrefs is built fresh from the app context, so this reads the stored value
        // rather than the screen's state.
        assertEquals("complete", MainOnboardingPrefs(app).onboardingStatus)

        // The next start's main screen asks the same resolver once its tabs are loaded: it no longer shows the onboarding.
        assertEquals(false, runBlocking { GlobalContext.get().get<OnboardingShowResolver>().shouldShow() })
    }

    /**
     * Holds the image bytes the server returns for onboarding image paths.
     */
    private companion object {
        /** A 1x1 PNG. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
    }
}
