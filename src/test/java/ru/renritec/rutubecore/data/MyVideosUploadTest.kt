/*
 * Drives a whole video upload. A picked content URI is registered with fixed bytes, a token is
 * fetched from the server's token endpoint, and Koin is started with the network client and
 * upload-worker modules plus an RtNetworkExecutor and MyVideosRepository. uploadVideo runs through
 * whileLooping, after which UploadVideoManager holds one entry whose state flow is awaited until
 * it succeeds or fails. The test then checks that the video id matches the session id, that the
 * server received the exact bytes, and that the title reached the video's info.
 */
package ru.renritec.rutubecore.data

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import apiserver.ApiServer
import java.io.ByteArrayInputStream
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.main.feature.videouploader.api.UploadState
import ru.renritec.main.feature.videouploader.api.UploadVideoManager
import ru.renritec.main.feature.videouploader.di.uploadVideoWorkerModule
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtAuthDelegate
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.videouploader.core.data.VideosRepository
import ru.renritec.videouploader.core.model.VideoDescriptionModel

/** A picked video goes into a new upload session of the signed-in user and its worker sends it to the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyVideosUploadTest {

    /**
     * The single user's login and password here must match the form posted for the token below.
     */
    private val server = ApiServer(Json.parseToJsonElement("""{"users":[{"id":"1","login":"one@example.org","password":"p1"}]}""").jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
        // Clearing the static delegate keeps later tests in the same process from reaching this
        // test's WorkManager.
        WorkManagerImpl.setDelegate(null)
    }

    /** Runs [block] off the main thread while the main looper, on which the network executor answers, keeps running. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> whileLooping(block: suspend () -> T): T {
        // Dispatchers.IO keeps block off the main thread, so this thread is free to idle the main
        // looper while block runs.
        val work = CoroutineScope(Dispatchers.IO).async { block() }
        while (!work.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // getCompleted rethrows if block failed, so an error inside the upload reaches the test.
        return work.getCompleted()
    }

    @Test
    fun aPickedVideoIsUploadedIntoItsSession() {
        val app = RuntimeEnvironment.getApplication()
        // 5,000 bytes of a repeating pattern, each it*7 truncated to a Byte; for example, index 37
        // gives 259, which is stored as 3.
        val video = ByteArray(5_000) { (it * 7).toByte() }
        val picked = Uri.parse("content://media/external/video/media/3")
        // Robolectric's content resolver hands these bytes to whoever opens the picked URI.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(video))
        // Stores the server's base URL under the host key of the network_settings preferences;
        // commit() writes it before Koin starts below.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        // toString() of a JSON string element keeps its quotes, which trim('"') removes to leave
        // the bare token.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/")
            .post(FormBody.Builder().add("username", "one@example.org").add("password", "p1").build()).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"].toString().trim('"') }
        val auth = object : RtAuthDelegate {
            override fun hasAuthToken() = true
            override fun getAuthToken() = "Token $token"
        }
        val endpoint = Endpoint("127.0.0.1:${URI(server.baseUrl).port}", "api/", SCHEME.HTTP)
        // Robolectric's application info names no process, so WorkManager is told which one is the app's
        // (a WorkManager that an earlier test of this process started is put aside).
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()))
        val koin = startKoin {
            androidContext(app)
            modules(networkClientModule, uploadVideoWorkerModule, module {
                // This executor gets the auth delegate, so its requests carry "Token " plus the
                // fetched token.
                single { RtNetworkExecutor(app, endpoint, authDataHelper = auth) }
                // As the app's start binds it.
                single<VideosRepository> { MyVideosRepository(get(), SharedEventSender(), get(), get()) }
            })
        }.koin

        whileLooping { koin.get<VideosRepository>().uploadVideo(picked.toString(), VideoDescriptionModel("Forest walk", "")) }

        // single() requires exactly one registered upload; each entry pairs a model holding the
        // title (first) with a state flow (second).
        val (videoId, upload) = koin.get<UploadVideoManager>().uploadVideos.entries.single()
        assertEquals("Forest walk", upload.first.title)
        // first{} suspends until a terminal state arrives; the cast below fails the test if that
        // state was Failed.
        val done = whileLooping { upload.second.first { it is UploadState.Succeeded || it is UploadState.Failed } }
        val sid = (done as UploadState.Succeeded).sessionId
        // Only the prefix differs: a session id us5, for example, must give the video id uv5.
        assertEquals("uv" + sid.removePrefix("us"), videoId)
        // uploaded(sid) returns what the server stored for the session, which must equal all 5,000
        // bytes in order.
        assertArrayEquals(video, server.uploaded(sid))
        // The video's info went to the new video before its file (part uploadedit).
        assertEquals("\"Forest walk\"", server.videoInfo(videoId)!!["title"].toString())
    }
}
