/*
 * Runs RecomsUpdateWorker.doWork directly under runBlocking, with hand-made WorkerParameters and a
 * Koin context started per run. TvProvider is registered under TvContract.AUTHORITY and keeps
 * every channel and preview-program insert, every delete URI and a configurable set of rows
 * returned by queries. The tests check three cases: creating a channel and its logo, reusing an
 * existing channel found by query, and the result when the sync fails. After each test stopKoin
 * runs, so the next runWorker can start Koin again.
 */
package ru.renritec.tv.feature.recommendations

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.RecomsUpdateWorkerInit
import unnamed.recomsModule

@RunWith(RobolectricTestRunner::class)
class RecomsUpdateWorkerTest {

    /**
     * Counts calls of syncRecommendations on the path that replaces the whole sync.
     */
    private var syncs = 0

    @After
    fun tearDown() = stopKoin()

    /** The TV provider of the home screen: keeps the rows it is given. */
    class TvProvider : ContentProvider() {
        // Channel rows come from inserts into Channels.CONTENT_URI; every other insert URI lands
        // in programs.
        val channels = mutableListOf<ContentValues>()
        val programs = mutableListOf<ContentValues>()
        // URIs passed to delete, in order.
        val cleared = mutableListOf<Uri>()
        // Rows returned by every query. Their values must match the order and count of the columns
        // the worker requests.
        val existing = mutableListOf<Array<Any>>()
        override fun onCreate() = true
        // Ignores the URI, selection and order, and returns the existing rows under the requested
        // projection.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { existing.forEach(::addRow) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val rows = if (uri == TvContract.Channels.CONTENT_URI) channels else programs
            // Stores a copy of the values, and the new row's id equals the list size after adding.
            // The first channel therefore gets id 1, which the logo and program URIs built for id
            // 1 rely on.
            rows += ContentValues(values)
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        // Records the URI and reports zero deleted rows.
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int { cleared += uri; return 0 }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /**
     * Binds only RecomsUpdateWorkerInit. Its syncRecommendations counts the call and runs the
     * given block, so a throwing block fails the sync.
     */
    private fun runWorker(sync: suspend () -> Unit) = runWorker(module {
        single<RecomsUpdateWorkerInit> {
            object : RecomsUpdateWorkerInit {
                override suspend fun syncRecommendations() { syncs++; sync() }
            }
        }
    })

    /**
     * Starts Koin with the application context and the given modules, then builds WorkerParameters
     * by hand with a single-thread executor, the Unconfined dispatcher and zero counters.
     */
    private fun runWorker(vararg modules: Module): ListenableWorker.Result {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(*modules)
        }
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Unconfined, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                // Returns null for every class, since the worker is constructed directly below.
                override fun createWorker(appContext: android.content.Context, workerClassName: String, workerParameters: WorkerParameters) = null
            },
            { _, _, _ -> throw UnsupportedOperationException() },
            { _, _, _ -> throw UnsupportedOperationException() },
        )
        // Bypasses WorkManager scheduling: doWork runs on the test thread, and its result is
        // returned as is.
        return runBlocking { RecomsUpdateWorker(RuntimeEnvironment.getApplication(), params).doWork() }
    }

    @Test
    fun publishesTheLoadedRecommendationsIntoANewPreviewChannel() {
        // Registers the provider under the TV authority, so the worker's content resolver calls
        // reach it.
        val tv = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        // The channel takes the app's icon as its logo.
        val app = RuntimeEnvironment.getApplication()
        // An 8×8 bitmap gives the logo step something to encode.
        shadowOf(app.packageManager).setApplicationIcon(
            app.packageName, BitmapDrawable(app.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)),
        )
        val logo = ByteArrayOutputStream()
        // Writes to channel 1's logo URI go into this buffer; a non-empty buffer proves the logo
        // was written.
        shadowOf(app.contentResolver).registerOutputStream(TvContract.buildChannelLogoUri(1), logo)
        val done = runWorker(recomsModule, feed(result("a", "http://img/a.jpg"), result("b", ""), result("c", "http://img/c.jpg")))

        assertEquals(ListenableWorker.Result.success(), done)
        // Exactly one channel is inserted, tagged with the internal provider id
        // "renritec_recommendations".
        assertEquals("renritec_recommendations", tv.channels.single().getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID))
        assertTrue(logo.size() > 0)
        // Programs are cleared for the new channel 1 before publishing.
        assertEquals(listOf(TvContract.buildPreviewProgramsUriForChannel(1)), tv.cleared)
        // "b" has no image and is skipped; weights fall with position in the feed.
        assertEquals(listOf("a" to 3, "c" to 1), tv.programs.map {
            it.getAsString(TvContract.PreviewPrograms.COLUMN_CONTENT_ID) to it.getAsInteger(TvContract.PreviewPrograms.COLUMN_WEIGHT)
        })
        // The intent URI is the result's link with autoContinue=true appended.
        assertEquals("renritec://video/a?autoContinue=true", tv.programs[0].getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI))
    }

    @Test
    fun anExistingChannelIsReusedAndItsOldProgramsCleared() {
        val tv = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        // The row holds id 7 and the internal provider id the worker looks for, and it is returned
        // by every query.
        tv.existing += arrayOf<Any>(7L, "renritec_recommendations", 1)

        assertEquals(ListenableWorker.Result.success(), runWorker(recomsModule, feed(result("a", "http://img/a.jpg"))))

        // No channel is inserted. The existing channel's programs are cleared and the new program
        // points at channel 7.
        assertTrue(tv.channels.isEmpty())
        assertEquals(listOf(TvContract.buildPreviewProgramsUriForChannel(7)), tv.cleared)
        assertEquals(7L, tv.programs.single().getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID))
    }

    /**
     * Only the id and image URL vary; the link is built from the id.
     */
    private fun result(id: String, image: String) = RecomsResponse.Result(
        id, "Видео $id", "FILM", "-", listOf(RecomsResponse.Image(image)), 60_000, "renritec://video/$id",
    )

    /**
     * Supplies the RecommendationsItem that the worker fetches, returning the given results in
     * order.
     */
    private fun feed(vararg results: RecomsResponse.Result) = module {
        single<RecommendationsItem> {
            object : RecommendationsItem {
                override suspend fun fetchRecommendations() = results.toList()
            }
        }
    }

    @Test
    fun aFailedSyncEndsTheRunAsFailureWithoutRetry() {
        // The sync throws, and the run ends as failure, not retry. The count of 1 shows a single
        // attempt.
        assertEquals(ListenableWorker.Result.failure(), runWorker { error("channel unavailable") })
        assertEquals(1, syncs)
    }
}
