/*
 * Builds VideoMetaDataRepositoryImpl over a MetaDataDataSource on the Robolectric application's
 * database driver and an IO coroutine scope. It saves one metadata record carrying one stat and
 * reads the record back by id. Each call returns a Kotlin Result, and getOrThrow makes any failure
 * surface as the test's own exception.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.datasource.MetaDataDataSource
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.StatData
import ru.renritec.mutliplatform.shared.video.offline.videometadata.exception.VideoMetaDataRepoException

/** A downloaded video's metadata is kept with its offline stats and read back; an unknown id is reported as such. */
@RunWith(RobolectricTestRunner::class)
class VideoMetaDataRepositoryTest {

    @Test
    fun savedMetadataIsReadBack() = runBlocking {
        val repository = VideoMetaDataRepositoryImpl(
            MetaDataDataSource(DatabaseDriverFactory(RuntimeEnvironment.getApplication())),
            CoroutineScope(Dispatchers.IO),
        )
        // A single stat for v1, so the read-back can show that stats are stored together with the
        // metadata.
        val stat = StatData("v1", null, 1, 0.0, "view", "GET", "start", 0.0, "http://127.0.0.1/stat")
        val meta = DownloadVideoMetaData(
            "v1", "2026-12-15", "7", "Forest walk", "", 3, "Ann", "", "", false, "", "", 600, 0, listOf(stat), emptyList(),
        )

        // addVideoMeta reports the id of the saved video.
        assertEquals("v1", repository.addVideoMeta(meta).getOrThrow())
        // Equality covers the whole record, including the stats list and the empty second list.
        assertEquals(meta, repository.getMetaById("v1").getOrThrow())
        // assertSame works because NoSuchVideoException is an object, so an unsaved id must yield
        // that exact instance.
        assertSame(VideoMetaDataRepoException.NoSuchVideoException, repository.getMetaById("v2").exceptionOrNull())
    }
}
