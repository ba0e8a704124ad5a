/*
 * Runs an ApiServer in-process with one user, signs in through its token_auth endpoint, and writes
 * the token and the server host into shared preferences. It then starts Koin with appStartModule
 * and a network executor aimed at the server. UploadVideoRepository opens an upload session, whose
 * sid is read back from AppPrefs, and the presenter uploads a 20,000-byte file while Screen
 * records progress, errors and button visibility. waitFor polls the main looper because the
 * network work finishes off it. The last check compares the bytes the server stored for that sid
 * with the bytes that were written.
 */
package ru.renritec.rutubecore.ui.fragment.profile.uploadvideo

import android.content.Context
import android.net.Uri
import android.os.Looper
import apiserver.ApiServer
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.request.profile.uploadvideo.ItemCategory
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.gallery.VideoItemGallery
import ru.renritec.rutubecore.ui.fragment.main.UploadVideoRepository
import unnamed.appStartModule

/**
 * The upload screen's presenter over the start's graph: once the main screen's repository has opened an upload session
 * for the signed-in user, the picked video is copied and sent into that session on the API server stand-in, and the
 * screen shows the finished progress and hides its upload button.
 */
@RunWith(RobolectricTestRunner::class)
class UploadVideoPresenterFromStartTest {

    /**
     * Started when the test instance is created, and stopped in tearDown. The login and password
     * here are the ones sent to token_auth below.
     */
    private val server = ApiServer(
        Json.parseToJsonElement("""{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret"}]}""").jsonObject
    ).start()

    // Moxy holds its views weakly: the test holds the screen.
    private val screen = Screen()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Polls for up to millis ms (60,000 by default), idling the main looper and sleeping 20 ms
     * each round. The final assertTrue fails the test if the condition is still false at the
     * deadline.
     */
    private fun waitFor(millis: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun pickedVideoIsUploadedIntoTheOpenedSession() {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // A synchronous call; the two !! operators fail the test at once if the response has no
        // body or no token.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // A signed-in user in the older prefs format, which the start's authorization manager takes up.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        // Both preference writes use commit and happen before Koin starts, so anything created
        // from these preferences reads them.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        // The second module binds RtNetworkExecutor to this host, with the "api/" path and plain
        // HTTP.
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Resolved eagerly so the authorization manager exists before the upload session is
        // requested.
        koin.get<AuthorizationManager>()

        // The main screen's upload button opens the session.
        var opened = false
        // Only the first callback sets the flag; the other two are left empty.
        UploadVideoRepository(koin.get()).onUploadVideoClick({ opened = true }, {}, {})
        waitFor { opened }
        // The !! fails the test if opening the session stored no sid.
        val sid = koin.get<AppPrefs>().loadVideoUploadSid()!!

        // A varying fill, so a shifted or cut-short upload fails the array comparison. For
        // example, index 20 gives 260, which becomes 4 as a byte.
        val bytes = ByteArray(20_000) { (it * 13).toByte() }
        val picked = File(context.filesDir, "forest.mp4").apply { writeBytes(bytes) }
        val presenter = UploadVideoPresenter()
        // The presenter reports progress, errors and the button state to the attached screen.
        presenter.attachView(screen)
        // The item carries the file's URI and its real length, bytes.size.
        presenter.uploadVideo(VideoItemGallery(Uri.fromFile(picked).toString(), "0:10", "forest.mp4", 10_000, bytes.size.toLong()))

        // The upload button being hidden is taken as the end of the upload.
        waitFor { screen.buttonVisible == false }
        // The first report is 0 and the last is 100; the reports in between are not checked.
        assertEquals(100, screen.progress.last())
        assertEquals(0, screen.progress.first())
        assertEquals(emptyList<String>(), screen.errors)
        assertArrayEquals(bytes, server.uploaded(sid))
    }

    /**
     * Records only what the test checks: progress values, error texts and the last button
     * visibility. Its other view methods do nothing.
     */
    private class Screen : UploadVideoView {
        val progress = mutableListOf<Int>()
        val errors = mutableListOf<String>()
        var buttonVisible: Boolean? = null
        override fun lockScreen() {}
        override fun unlockScreen() {}
        override fun setImageUrl(avatar_image: String?) {}
        override fun setName(name: String?) {}
        override fun setEmail(email: String?) {}
        override fun closeFragment(back: Boolean) {}
        override fun showErrorDialog(header: String?, text: String, quit: Boolean) { errors += text }
        override fun setCategory(category: List<ItemCategory>?) {}
        override fun showProgressUpload(value: Int, textProgress: String) { progress += value }
        /**
         * The parameter named color is stored as the visibility of the upload button.
         */
        override fun visibleUploadVideoButtom(color: Boolean) { buttonVisible = color }
        override fun showToast(text: String) {}
    }
}
