/*
 * Runs UploadVideoWorker directly, with hand-built WorkerParameters, in two cases. In the first,
 * an upload is placed in the progress tracker's store, and its title and progress must appear in
 * the notification whose id is "v1".hashCode(). In the second, the upload host answers 413, and
 * that must become a failure result carrying the code. startWorkerGraph registers the picked
 * content URI, writes the host preference and starts Koin. runWorker launches doWork on IO and
 * pumps the main looper. Each test calls startWorkerGraph before runWorker, and tearDown stops
 * both the ApiServer and Koin.
 */
package ru.renritec.main.feature.videouploader.utils

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import apiserver.ApiServer
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.io.ByteArrayInputStream
import java.net.URI
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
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
import ru.renritec.main.feature.videouploader.api.UploadVideoInfo
import ru.renritec.main.feature.videouploader.di.uploadVideoWorkerModule
import ru.renritec.main.feature.videouploader.worker.UPLOAD_WORKER_VIDEO_NAME_KEY
import ru.renritec.main.feature.videouploader.worker.UPLOAD_WORKER_VIDEO_URL_KEY
import ru.renritec.main.feature.videouploader.worker.UploadVideoWorker
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

/**
 * The upload worker's states: it follows an upload the tracker's store already knows for its video (UploadProgressTracker
 * shows that upload's progress, under its own title, in the video's notification), and an upload the server rejects
 * (UploadRepository's last state carries the failed response) ends the work as failed with the server's code.
 */
@RunWith(RobolectricTestRunner::class)
class UploadWorkerStatesTest {

    /**
     * Started when the test instance is built, so each test has its own server; its port feeds the
     * RtNetworkExecutor endpoint.
     */
    private val server = ApiServer(Json.parseToJsonElement("{}").jsonObject).start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Readable only after startWorkerGraph registers a stream for it with the shadow content
     * resolver.
     */
    private val picked = Uri.parse("content://media/external/video/media/7")

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /** The worker's Koin graph as its module builds it, the upload endpoint the network client's host [host]. */
    private fun startWorkerGraph(host: String) = startKoin {
        // The stream holds 1,000 zero bytes and is registered before the modules load.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(ByteArray(1_000)))
        // The host preference and the executor endpoint can name different servers; the second
        // test points the host at its own HttpServer, while the executor keeps the ApiServer.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        androidContext(app)
        modules(networkClientModule, uploadVideoWorkerModule, module {
            // Endpoint takes host and port without a scheme, so the port is parsed out of baseUrl
            // with URI.
            single { RtNetworkExecutor(app, Endpoint("127.0.0.1:${URI(server.baseUrl).port}", "api/", SCHEME.HTTP)) }
        })
    }.koin

    /** Runs the worker for video "v1" in session "s1", keeping the main looper running until [done] or 10 s. */
    private fun runWorker(done: () -> Boolean = { true }): ListenableWorker.Result {
        // One thread serves as both the background executor and the task executor's thread.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(),
            workDataOf(
                UPLOAD_WORKER_VIDEO_URL_KEY to picked.toString(),
                UPLOAD_WORKER_VIDEO_NAME_KEY to "Forest walk",
                "UPLOAD_WORKER_SESSION_ID_KEY" to "s1",
                "UPLOAD_WORKER_VIDEO_ID_KEY" to "v1",
            ),
            emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Unconfined, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                // The factory is never used to build this worker, which is constructed directly
                // below; the progress and foreground updaters that follow both complete at once
                // with null.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
        )
        // doWork runs off the test thread, so this thread stays free to idle the main looper where
        // queued callbacks run.
        val work = CoroutineScope(Dispatchers.IO).async { UploadVideoWorker(app, params).doWork() }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends when the work is complete and done() holds, or at the 10 s deadline; done
        // lets a caller keep pumping after completion until a side effect, such as a posted
        // notification, appears.
        while ((!work.isCompleted || !done()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passed with the work still running, getCompleted throws
        // IllegalStateException, so a timeout surfaces as an error rather than as a result.
        return work.getCompleted()
    }

    @Test
    fun knownUploadProgressIsShownInTheVideosNotification() {
        // Granted to the application so the worker's notification can be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val koin = startWorkerGraph(server.baseUrl)
        // Only the first field, the title, is checked; it differs from the worker's input name
        // "Forest walk".
        val info = UploadVideoInfo("Forest walk, edited", "", 1, "Nature", false, false, null, null, null)
        // The flow emits the single value 40, which is the progress the notification must show.
        koin.get<UploadProgressTracker>().uploadStore.uploads["v1"] = info to flowOf(40)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Keeps pumping until a notification with the id read below exists.
        runWorker { notifications.getNotification("v1".hashCode()) != null }

        val shown = notifications.getNotification("v1".hashCode()).extras
        assertEquals("Forest walk, edited", shown.getString("android.title"))
        assertEquals(40, shown.getInt("android.progress"))
        // A determinate bar, so 40 is shown as an actual progress value.
        assertEquals(false, shown.getBoolean("android.progressIndeterminate"))
    }

    @Test
    fun rejectedUploadFailsTheWorkWithTheServersCode() {
        // The upload host refuses the file as too large (the API server stand-in takes every upload).
        val uploadHost = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.requestBody.readBytes()
                // The declared length 2 matches the two bytes of "{}".
                exchange.sendResponseHeaders(413, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            start()
        }
        try {
            startWorkerGraph("http://127.0.0.1:${uploadHost.address.port}/")

            // The default done returns as soon as the work completes; the results compare equal
            // only if the output data maps the error key to 413.
            assertEquals(ListenableWorker.Result.failure(workDataOf("UPLOAD_WORKER_ERROR_KEY" to 413)), runWorker())
        } finally {
            // Runs even when the assertion or the timeout throws, so the port is released.
            uploadHost.stop(0)
        }
    }
}
