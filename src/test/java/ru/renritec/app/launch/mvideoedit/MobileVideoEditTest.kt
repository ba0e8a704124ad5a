package ru.renritec.app.launch.mvideoedit

import android.content.Context
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.videouploader.core.model.UploadingVideoState
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.videouploader.core.model.VideoDescriptionModel
import ru.renritec.videouploader.info.ui.fragment.UploadVideoMainInfoFragment
import videoedit.UploadVideoEditFragment

/** The root's edit screen of an uploaded video: the form shows the video's title, and saving sends the new info to the host and closes it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mvideoedit"])
class MobileVideoEditTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI.path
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

    private fun idleUntil(done: () -> Boolean) =
        repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }

    @Test
    fun editFormShowsTheVideoAndSavesItsInfoOnTheHost() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
            // The start's API executor was built on the default host before the test's host was set.
            loadModules(listOf(module { single { RtNetworkExecutor(app, Endpoint("127.0.0.1:${server.address.port}", "api/", SCHEME.HTTP)) } }), allowOverride = true)
        }
        // Editing one's uploaded video needs the user signed in.
        val auth = GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager
        auth.setAuthorizedUser(AuthorizedUser(1, "t1", "one@example.org"))
        GlobalContext.get().get<RtNetworkExecutor>().setAuthDelegate(auth)
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // The form's compose frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        fun form() = activity.supportFragmentManager.fragments.filterIsInstance<UploadVideoEditFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<UploadVideoMainInfoFragment>()?.firstOrNull()

        val video = UploadingVideoStatusModel(VideoDescriptionModel("Forest walk", "Autumn"), 1f, UploadingVideoState.Moderation, "v7")
        activity.openUploadVideoEdit(video)
        idleUntil { form()?.isResumed == true }
        val form = form()!!
        // The form's view model (internal to its module), as the form's compose screen reads and calls it.
        val viewModel = (UploadVideoMainInfoFragment::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(form) as Lazy<*>).value!!
        val state = (viewModel.javaClass.getMethod("getViewState").invoke(viewModel) as StateFlow<*>).value!!
        assertEquals("Forest walk", state.javaClass.getMethod("getVideoName").invoke(state))

        viewModel.javaClass.getMethod("onEditVideo").invoke(viewModel)
        idleUntil { form() == null }
        assertTrue(asked.toString(), "PUT /api/video/v7" in asked)
        assertEquals(null, form())
    }
}
