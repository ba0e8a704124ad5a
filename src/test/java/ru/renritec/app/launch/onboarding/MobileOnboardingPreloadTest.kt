package ru.renritec.app.launch.onboarding

import android.content.Context
import coil3.SingletonImageLoader
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreConfigData
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** Once the mobile main screen has loaded its tabs, the onboarding pages' images are fetched ahead of the onboarding. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.onboarding"])
class MobileOnboardingPreloadTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val image = "/onb/" in exchange.requestURI.path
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
    fun loadedTabsPreloadTheEnabledOnboardingPagesImages() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        // The root screen's graph and the preloader's (loaded here as well until the start includes them).
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        // The onboarding screen's config: a phone gets each enabled page's plain image.
        GlobalContext.get().get<RemoteConfig>().setCustomFeatureValue(
            CoreConfigData.ANDROID_ONBOARDING_SCREEN,
            """{"pages":[{"enable":true,"image":"${host}onb/1.png","imageW600":"${host}onb/1-w600.png"},""" +
                """{"enable":true,"image":"${host}onb/2.png"},{"enable":false,"image":"${host}onb/off.png"}]}""",
        )

        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val loaded = { (activity.supportFragmentManager.findFragmentByTag("MainFragment") as? CoreMainFragment)?.presenter?.isTabsSuccessfullyLoaded?.value == true }
        val diskCache = SingletonImageLoader.get(app).diskCache!!
        val cached = { diskCache.openSnapshot("${host}onb/2.png")?.use { true } == true }
        repeat(80) { if (!loaded() || !cached()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // Only the enabled pages' phone images are fetched from the host, and they are kept in the image loader's disk cache.
        assertTrue(loaded())
        assertEquals(asked.toString(), setOf("GET /onb/1.png", "GET /onb/2.png"), asked.filter { "/onb/" in it }.toSet())
        assertTrue(cached())
        assertNotNull(diskCache.openSnapshot("${host}onb/1.png")?.also { it.close() })
    }

    private companion object {
        /** A 1x1 PNG. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="
    }
}
