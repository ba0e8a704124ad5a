/*
 * Checks that a signed-out user pressing Subscribe on a playlist screen reaches sign-in with no
 * uncaught error. The startup provider is set up by hand, and a local server gives a playlist for
 * one path and empty pages for the rest. The root activity opens a tabs screen for a playlist URL.
 * The test then finds the first clickable view inside the Subscribe button, clicks it and waits
 * for a sign-in fragment on the root.
 */
package ru.renritec.app.launch.mplsignin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import ru.renritec.app.ui.fragment.playlist.PlaylistFragment
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.dranevik.impl.core.BaseRuPassFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.ui.view.SubscribeButton
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** A signed-out phone user's Subscribe on a playlist screen opens the sign-in screen (the root presenter logs the login click first). */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mplsignin"])
class MobilePlaylistSubscribeSignInTest {

    /**
     * Answers by path only: the playlist JSON for the custom/future path, and an empty page with
     * no next for any other path.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = when (exchange.requestURI.path) {
                "/api/playlist/custom/future/" -> """{"id":1,"user_id":7,"title":"Watch later","description":"","videos_count":0,"last_modified_ts":"","thumbnail_url":"","author_sort_order":""}"""
                else -> """{"has_next":false,"results":[]}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    // AppInitializer is a process singleton: drop it before and after, as the other startup tests do.
    private fun dropAppInitializer() =
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() {
        dropAppInitializer()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun subscribeOnAPlaylistOpensTheSignIn() {
        // The app's startup provider, as the manifest declares it (it opens the sign-in's token store).
        dropAppInitializer()
        // Runs the startup provider under the authority the manifest uses, after the singleton was
        // cleared, so its initializers run again in this test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.renritec.app.androidx-startup")
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        // The network module is reloaded after the host is written, so its definitions are built
        // after the local server's address is stored.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val url = host + "api/playlist/future/"
        // Opens the tabs screen straight from the activity with a default feed item that carries
        // only the URL and an undefined cell style. The last two arguments are null and false.
        activity.openTabsFragment(url, DefaultFeedItem(RtResourceResult(url = url), null, CellStyle.UNDEFINED), null, false)
        // The playlist page is sought as a child of the first tabs screen, not on the root.
        fun playlist() = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<PlaylistFragment>()?.firstOrNull()
        idleUntil { playlist()?.view != null }

        // Uncaught errors from here on are collected and still passed to the handler that was set
        // before.
        val errors = mutableListOf<Throwable>()
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> errors += e; appHandler?.uncaughtException(t, e) }
        // The header's Subscribe button, touched where its inner button takes clicks.
        val button = playlist()!!.requireView().findViewById<SubscribeButton>(ru.renritec.app.R.id.subscribeButton)
        // performClick returns true only when a click listener ran, so this also checks that one
        // was found.
        assertTrue(button.clickable().performClick())
        idleUntil { activity.supportFragmentManager.fragments.any { it is BaseRuPassFragment } }

        assertEquals(emptyList<Throwable>(), errors)
        assertTrue(activity.supportFragmentManager.fragments.any { it is BaseRuPassFragment })
    }

    /**
     * A depth-first search for the first view with click listeners, skipping the SubscribeButton
     * itself. A leaf with none throws, runCatching turns that into null so the next sibling is
     * tried, and the top call throws when nothing matches.
     */
    private fun View.clickable(): View =
        if (this !is SubscribeButton && hasOnClickListeners()) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { g.getChildAt(it).clickable() }.getOrNull() } }
            ?: error("no clickable view")

    /**
     * Up to 200 rounds: while the condition is false, run 50 ms of main-looper time and sleep 25
     * ms so the server can answer. It never fails by itself, so the assertions after it report a
     * timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
