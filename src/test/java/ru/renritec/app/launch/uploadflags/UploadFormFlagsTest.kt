/*
 * Checks, with the whole app running under Robolectric, that the access type and adult flag set on
 * the upload form reach the host along with the new video's info. Two local servers take part: a
 * plain one answering every request with an empty JSON object, which feeds the app's start, and
 * ApiServer, seeded with one user, which takes the upload and keeps each video's info. The order
 * matters: the host setting and executor point at the plain server before the activity is built,
 * and only after the tabs load is the executor switched to ApiServer. The test then opens the
 * form, sets the flags, signs in with a token from ApiServer, runs the worker upload, and reads
 * the stored info back by the video's id.
 */
package ru.renritec.app.launch.uploadflags

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import apiserver.ApiServer
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.main.feature.videouploader.api.UploadVideoManager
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
import ru.renritec.stream_creating.presentation.model.AccessType
import ru.renritec.videouploader.info.ui.fragment.UploadVideoMainInfoFragment
import ru.renritec.videouploader.info.ui.viewmodel.UploadVideoMainInfoViewModel

/** The upload form's access type and adult switch, as the user sets them, go to the host with the new video's info. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.uploadflags"])
class UploadFormFlagsTest {

    /**
     * Seeded with the one user whose login and password are later posted to token_auth; started as
     * the test instance is built and stopped in tearDown.
     */
    private val server = ApiServer(Json.parseToJsonElement("""{"users":[{"id":"1","login":"one@example.org","password":"p1"}]}""").jsonObject).start()

    private val start = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // The declared length must equal the bytes written, here the two bytes of "{}".
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Both servers, Koin and the WorkManager delegate are all released, so a later test in
        // this sandbox starts from none of this test's instances.
        start.stop(0)
        server.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun byLinkAndAdultAreSentWithTheUpload() {
        val app = RuntimeEnvironment.getApplication()
        // The start's tabs come from a plain local host (the stand-in's showcase is more than the phone's main screen takes here).
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", "http://127.0.0.1:${start.address.port}/").commit()
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
            // The executor built during the app's start points at the default host; overriding its
            // single sends the tabs' API calls to the plain server.
            loadModules(listOf(module { single { RtNetworkExecutor(app, Endpoint("127.0.0.1:${start.address.port}", "api/", SCHEME.HTTP)) } }), allowOverride = true)
        }
        // Robolectric's application info names no process, so WorkManager is told which one is the app's.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()))
        val picked = Uri.parse("content://media/external/video/media/9")
        // The 2,000 bytes match the size 2_000L that the gallery item reports for this uri.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(ByteArray(2_000) { it.toByte() }))
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val loaded = (activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        // Up to 200 rounds of 50 ms, about ten seconds; the loop ends there whether or not the
        // tabs have loaded.
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The upload goes to the API server stand-in.
        GlobalContext.get().loadModules(listOf(module { single { RtNetworkExecutor(app, Endpoint("127.0.0.1:${URI(server.baseUrl).port}", "api/", SCHEME.HTTP)) } }), allowOverride = true)
        // With the choreographer paused, the form's animation draws frames only as the loops below
        // move the clock in 50 ms steps.
        ShadowChoreographer.setPaused(true)
        val gallery = object : MediaPickerManager {
            override suspend fun getMediaGalleryOrNull(mediaType: MediaType) =
                VideoItemGallery(picked.toString(), "0:12", "Night owls", 12_000, 2_000L)
        }
        OpenUploadVideoScreenDelegate(activity, activity.presenter, gallery, MainScope(), GlobalContext.get().get()).open()
        val fragments = activity.supportFragmentManager
        // Up to 40 rounds of 50 ms while waiting for the form to be added.
        repeat(40) { if (fragments.fragments.none { it is UploadVideoMainInfoFragment }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        val viewModel = fragments.fragments.filterIsInstance<UploadVideoMainInfoFragment>().single().getViewModel<UploadVideoMainInfoViewModel>()

        // The user picks "by direct link" and turns the adult switch on.
        viewModel.onAccessTypeClick()
        viewModel.handleAdultSwitch(true)
        // Choosing by direct link gives PRIVATE, which the host's info shows as is_hidden.
        assertEquals(AccessType.PRIVATE, viewModel.viewState.value.accessType)

        // Signed in at the host, the user publishes.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/")
            .post(FormBody.Builder().add("username", "one@example.org").add("password", "p1").build()).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"].toString().trim('"') }
        val auth = GlobalContext.get().get<AuthorizationManager>() as OAuthAuthorizationManager
        // The token from ApiServer's token_auth is the signed-in user's token; with the manager as
        // the executor's auth delegate, the upload requests carry it.
        auth.setAuthorizedUser(AuthorizedUser(1, token, "one@example.org"))
        GlobalContext.get().get<RtNetworkExecutor>().setAuthDelegate(auth)
        viewModel.onShowRationaleDialog()
        viewModel.onUploadNewVideoFromWorker()
        val uploads = GlobalContext.get().get<UploadVideoManager>().uploadVideos
        // Up to 100 rounds of 50 ms, about five seconds, until the manager records an upload.
        repeat(100) { if (uploads.isEmpty()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

        // single() fails if the manager holds no upload or more than one.
        val (videoId, upload) = uploads.entries.single()
        val info = server.videoInfo(videoId)!!
        // The flags are compared as JSON text, so the expected value includes its quotes.
        assertEquals(info.toString(), "\"true\"", info["is_hidden"].toString())
        assertEquals(info.toString(), "\"true\"", info["is_adult"].toString())
        // The manager's own record of the upload carries both flags as well.
        assertTrue(upload.first.isHidden && upload.first.isAdult)
    }
}
