/*
 * Runs UploadVideoWorker once against the ApiServer and checks three outcomes. The success result
 * must carry createUploadingWorkData(0, "s1"). The bytes the server stored for session "s1" must
 * equal the picked video. At least one ForegroundInfo must reach the foreground updater. The host
 * preference and the RtNetworkExecutor both point at the same server, and the test thread pumps
 * the main looper while doWork runs on IO.
 */
package ru.renritec.main.feature.videouploader.worker

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import apiserver.ApiServer
import java.io.ByteArrayInputStream
import java.net.URI
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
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
import ru.renritec.main.feature.videouploader.di.uploadVideoWorkerModule
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/** The worker sends the picked video file to the upload endpoint of its session on the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UploadVideoWorkerTest {

    /**
     * Built from an empty JSON object and started when the test instance is built; tearDown stops
     * it.
     */
    private val server = ApiServer(Json.parseToJsonElement("{}").jsonObject).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Opted in for getCompleted, which is marked experimental.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun uploadsThePickedVideoIntoItsSession() {
        val app = RuntimeEnvironment.getApplication()
        // The picked video, as the gallery's content provider hands it out.
        val video = ByteArray(10_000) { it.toByte() }
        val picked = Uri.parse("content://media/external/video/media/7")
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(video))
        // The port is parsed from baseUrl because Endpoint takes host:port without a scheme.
        val endpoint = Endpoint("127.0.0.1:${URI(server.baseUrl).port}", "api/", SCHEME.HTTP)
        // The upload endpoint is the network client's host setting, as in the running app.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        // Koin is global here; stopKoin in tearDown lets the next test start it again.
        startKoin {
            androidContext(app)
            modules(networkClientModule, uploadVideoWorkerModule, module {
                single { RtNetworkExecutor(app, endpoint) }
            })
        }
        // The session id "s1" given here is the key for server.uploaded and the session in the
        // expected result below.
        val input = workDataOf(
            UPLOAD_WORKER_VIDEO_URL_KEY to picked.toString(),
            UPLOAD_WORKER_VIDEO_NAME_KEY to "Forest walk",
            "UPLOAD_WORKER_SESSION_ID_KEY" to "s1",
            "UPLOAD_WORKER_VIDEO_ID_KEY" to "v1",
        )
        // Filled from the thread the worker calls setForeground on, and read only after the work
        // has completed.
        val foreground = mutableListOf<ForegroundInfo>()
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Unconfined, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                // The factory is unused because the worker is built directly; the last updater
                // records each ForegroundInfo and completes at once, so setForeground does not
                // wait.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, info -> foreground += info; SettableFuture.create<Void>().apply { set(null) } },
        )

        // The network executor answers on the main thread, which the test keeps running.
        val work = CoroutineScope(Dispatchers.IO).async { UploadVideoWorker(app, params).doWork() }
        // Pumps the main looper until doWork completes, with no time limit.
        while (!work.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The expected output is built with createUploadingWorkData from the worker package, so
        // both sides use the same keys.
        assertEquals(ListenableWorker.Result.success(createUploadingWorkData(0, "s1")), work.getCompleted())
        // Compares every byte the server stored for session s1 with the 10,000 bytes served for
        // the picked URI.
        assertArrayEquals(video, server.uploaded("s1"))
        // Shows that the worker called setForeground at least once during the upload.
        assertTrue(foreground.isNotEmpty())
    }
}
