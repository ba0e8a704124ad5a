package ru.renritec.app.launch.uploadedit

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.common.mediapicker.MediaPickerManager
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.rutubecore.ui.fragment.main.OpenUploadVideoScreenDelegate
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.videouploader.info.ui.fragment.UploadVideoMainInfoFragment
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoViewModel
import ru.renritec.videouploader.videoinfoeditor.presentation.TextEditorFragment
import ru.renritec.videouploader.videoinfoeditor.presentation.TextEditorViewModel
import ru.renritec.main.feature.videouploader.api.UploadVideoManager
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.videouploader.categoryselector.ui.fragment.UploadVideoCategoryFragment
import ru.renritec.videouploader.categoryselector.ui.model.UploadVideoCategoryViewState
import ru.renritec.videouploader.categoryselector.ui.viewmodel.UploadVideoCategoryViewModel
import ru.renritec.videouploader.core.ui.model.CategoryItemUi

/** From the phone's upload form, the title editor and the category selector open over it; the edited title and the chosen category go to the host. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.uploadedit"])
class UploadFormEditorsTest {

    private val asked = CopyOnWriteArrayList<String>()
    @Volatile private var uploaded: ByteArray? = null
    @Volatile private var info: String? = null
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked += exchange.requestMethod + " " + path
            val sent = exchange.requestBody.readBytes()
            if (path == "/upload/s7") uploaded = sent
            if (path == "/api/video/v7") info = String(sent)
            val body = when {
                path.endsWith("uploader/upload_session/") -> """{"video":"v7","sid":"s7"}"""
                path.endsWith("video/category") -> """[{"id":5,"name":"Travel"},{"id":3,"name":"Nature"}]"""
                else -> "{}"
            }.toByteArray()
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
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun editedTitleAndChosenCategoryAreUploaded() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
            // The start's API executor was built on the default host before the test's host was set.
            loadModules(listOf(module { single { RtNetworkExecutor(app, Endpoint("127.0.0.1:${server.address.port}", "api/", SCHEME.HTTP)) } }), allowOverride = true)
        }
        // Robolectric's application info names no process, so WorkManager is told which one is the app's.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()))
        val video = ByteArray(5_000) { (it * 7).toByte() }
        val picked = Uri.parse("content://media/external/video/media/7")
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(video))
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The form's progress indicator animates until the upload has started: from here frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // The create tab's "upload video": the gallery hands back the picked video.
        val gallery = object : MediaPickerManager {
            override suspend fun getMediaGalleryOrNull(mediaType: MediaType) =
                VideoItemGallery(picked.toString(), "0:12", "Forest walk", 12_000, video.size.toLong())
        }
        OpenUploadVideoScreenDelegate(activity, activity.presenter, gallery, MainScope(), GlobalContext.get().get()).open()
        val fragments = activity.supportFragmentManager
        repeat(40) { if (fragments.fragments.none { it is UploadVideoMainInfoFragment }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

        // The form is on top of the root, with the picked video's name as its title.
        val form = fragments.fragments.filterIsInstance<UploadVideoMainInfoFragment>().singleOrNull()
        assertNotNull(fragments.fragments.toString(), form)
        form!!
        assertTrue(form.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        val viewModel = form.getViewModel<UploadVideoMainInfoViewModel>()
        assertEquals("Forest walk", viewModel.viewState.value.videoName)
        assertTrue(viewModel.viewState.value.isPublishButtonEnabled)

        // The title opens the text editor over the form; its save hands the new title back to the form and closes the editor.
        viewModel.onVideoTitleClick()
        repeat(40) { if (fragments.fragments.none { it is TextEditorFragment }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        val editor = fragments.fragments.filterIsInstance<TextEditorFragment>().single()
        val editorModel = editor.getViewModel<TextEditorViewModel>()
        assertEquals("Forest walk", editorModel.screenState.value.text)
        editorModel.onTextInputChanged("Night forest ")
        assertEquals("13/100", editorModel.screenState.value.enteredSymbolsCountText)
        editorModel.onTextEditFinished()
        repeat(40) { if (fragments.fragments.any { it is TextEditorFragment } || viewModel.viewState.value.videoName != "Night forest") { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        assertTrue(fragments.fragments.none { it is TextEditorFragment })
        assertEquals("Night forest", viewModel.viewState.value.videoName)

        // The category opens the selector over the form; it lists the host's categories by name, and a tap chooses one.
        viewModel.onCategoryClick()
        repeat(40) { if (fragments.fragments.none { it is UploadVideoCategoryFragment }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        val selector = fragments.fragments.filterIsInstance<UploadVideoCategoryFragment>().single().getViewModel<UploadVideoCategoryViewModel>()
        repeat(40) { if (selector.viewStateFlow.value !is UploadVideoCategoryViewState.Success) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        val categories = (selector.viewStateFlow.value as UploadVideoCategoryViewState.Success).categoryList
        assertEquals(2, categories.size)
        (categories[0] as SettingsOptionsItem.ClickableItem).onClick()
        repeat(40) { if (fragments.fragments.any { it is UploadVideoCategoryFragment } || viewModel.viewState.value.category == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        assertEquals(CategoryItemUi(3, "Nature"), viewModel.viewState.value.category)

        // Signed in, the user publishes: the rationale dialog first, then the upload through its session and worker.
        val auth = GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager
        auth.setAuthorizedUser(AuthorizedUser(1, "t1", "one@example.org"))
        GlobalContext.get().get<RtNetworkExecutor>().setAuthDelegate(auth)
        viewModel.onShowRationaleDialog()
        assertTrue(viewModel.viewState.value.isRationaleDialog)
        viewModel.onUploadNewVideoFromWorker()
        repeat(100) { if (uploaded == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

        assertTrue(asked.toString(), "POST /api/uploader/upload_session/" in asked)
        assertArrayEquals(video, uploaded)
        assertEquals("Night forest", GlobalContext.get().get<UploadVideoManager>().uploadVideos.getValue("v7").first.title)
        // The new video's info went to the host with the edited title and the chosen category.
        assertTrue(asked.toString(), "PUT /api/video/v7" in asked)
        assertTrue(info, info!!.contains("\"title\":\"Night forest\"") && info!!.contains("\"category\":\"3\""))
    }
}
