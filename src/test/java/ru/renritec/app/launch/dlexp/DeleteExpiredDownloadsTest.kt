package ru.renritec.app.launch.dlexp

import android.content.Context
import android.net.Uri
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.mutliplatform.shared.video.offline.videometadata.api.VideoMetaDataRepository
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.player.downloadmanager.ExpiredDownloadedContentManagerInitializer
import ru.renritec.player.downloadmanager.utils.DeleteExpiredDownloadContentWorker
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService

/**
 * Downloads' expiry: once the start has made the download manager, the expiry worker (scheduled by it) deletes the
 * download whose metadata was saved more than the storage time (30 days) ago, with its metadata, and keeps the other.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.dlexp"])
class DeleteExpiredDownloadsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theWorkerDeletesTheExpiredDownloadAndKeepsTheOther() {
        val app = RuntimeEnvironment.getApplication()
        // Two finished downloads in the download index (the title as the request's data, as the download button leaves it)...
        val progress = DownloadProgress().apply { bytesDownloaded = 1000; percentDownloaded = 100f }
        StandaloneDatabaseProvider(app).use { database ->
            val index = DefaultDownloadIndex(database)
            for (id in listOf(OLD, NEW)) {
                val request = DownloadRequest.Builder(id, Uri.parse("http://127.0.0.1/$id.m3u8")).setData(id.toByteArray()).build()
                index.putDownload(Download(request, Download.STATE_COMPLETED, 1L, 1L, 1000L, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE, progress))
            }
        }
        // ...and their metadata as the button's interactor saves it before a download: one 31 days ago, one now.
        val store = GlobalContext.get().get<VideoMetaDataRepository>()
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        runBlocking {
            for ((id, days) in listOf(OLD to 31L, NEW to 0L)) {
                store.addVideoMeta(
                    DownloadVideoMetaData(id, (now - TimeUnit.DAYS.toSeconds(days)).toString(), "7", id, "", 1, "", "", "", false,
                        "", "", 1, 0, emptyList(), emptyList()),
                ).getOrThrow()
            }
        }
        val downloads = GlobalContext.get().get<PlayerDownloadManager>().downloadContentList
        idleUntil { downloads.value.size == 2 }
        runBlocking { ExpiredDownloadedContentManagerInitializer.instance.await() }
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("DeleteExpiredDownloadContentWorker").get().isNotEmpty())

        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Unconfined, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> throw UnsupportedOperationException() },
            { _, _, _ -> throw UnsupportedOperationException() },
        )
        // The worker asks the player on the main thread what plays now, so it runs off it while the main looper idles.
        val work = CoroutineScope(Dispatchers.IO).async { DeleteExpiredDownloadContentWorker(app, params).doWork() }
        idleUntil { work.isCompleted }
        assertEquals(ListenableWorker.Result.success(), runBlocking { work.await() })

        // The manager asked the download service to remove the expired one; the host runs the service with that intent.
        val intents = shadowOf(app).allStartedServices.filter { it.component?.className == ExoPlayerDownloadService::class.java.name }
        val service = Robolectric.buildService(ExoPlayerDownloadService::class.java, intents.first()).create()
        intents.forEachIndexed { i, intent -> service.withIntent(intent).startCommand(0, i + 1) }
        idleUntil { downloads.value.size == 1 }
        assertEquals(listOf(NEW), downloads.value.map { it.videoId })
        runBlocking {
            assertTrue(store.getMetaById(OLD).isFailure)
            assertEquals(NEW, store.getMetaById(NEW).getOrThrow().title)
        }
        service.destroy()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val OLD = "0ld0ld0ld0ld0ld0ld0ld0ld0ld0ld01"
        const val NEW = "0e90e90e90e90e90e90e90e90e90e902"
    }
}
