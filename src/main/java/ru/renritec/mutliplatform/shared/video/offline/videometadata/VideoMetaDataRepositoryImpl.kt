/*
 * Keeps a cached, observable list of downloaded-video metadata on top of a data source. Each
 * single-item read and each write runs through runTransaction, which moves the call to the IO
 * dispatcher and returns a Result whose failures are mapped to repository exceptions. A successful
 * add, delete or clear then schedules a full reload of the list in applicationScope. The reload
 * runs asynchronously, so the returned Result can arrive before the StateFlow reflects the change.
 */
package ru.renritec.mutliplatform.shared.video.offline.videometadata

import android.database.sqlite.SQLiteFullException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.renritec.mutliplatform.shared.video.offline.videometadata.api.VideoMetaDataRepository
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.datasource.MetaDataDataSource
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.mutliplatform.shared.video.offline.videometadata.exception.VideoMetaDataRepoException

internal class VideoMetaDataRepositoryImpl(
    private val source: MetaDataDataSource,
    private val applicationScope: CoroutineScope,
) : VideoMetaDataRepository {

    /**
     * Holds an empty list until the first reload finishes.
     */
    private val metadatas = MutableStateFlow(listOf<DownloadVideoMetaData>())

    init {
        // Starts the initial load at construction.
        updateMetadatas()
    }

    override suspend fun addVideoMeta(item: DownloadVideoMetaData) = runTransaction {
        source.saveVideoMeta(item)
        item.id
    }.onSuccess { updateMetadatas() }

    override suspend fun getMetaById(id: String): Result<DownloadVideoMetaData> = runTransaction {
        // A missing record becomes NoSuchVideoException, which runTransaction passes through
        // unchanged.
        source.getVideoMetaById(id) ?: throw VideoMetaDataRepoException.NoSuchVideoException
    }

    override fun getAllVideosMeta(): StateFlow<List<DownloadVideoMetaData>> {
        return metadatas.asStateFlow()
    }

    override suspend fun deleteMetaById(id: String): Result<Unit> = runTransaction {
        source.deleteVideoMetaById(id)
    }.onSuccess { updateMetadatas() }

    override suspend fun clear(): Result<Unit> = runTransaction {
        source.clear()
    }.onSuccess { updateMetadatas() }

    // Runs the block on the IO dispatcher and maps any failure to a repository exception.
    private suspend fun <T> runTransaction(block: () -> T): Result<T> =
        withContext(Dispatchers.IO) {
            try {
                Result.success(block())
            } catch (e: Throwable) {
                // Only NoSuchVideoException keeps its identity: an SQLiteFullException becomes
                // OutOfMemoryException, and any other throwable becomes UnknownException, dropping
                // the original cause.
                Result.failure(
                    when (e) {
                        is ru.renritec.mutliplatform.shared.video.offline.videometadata.exception.VideoMetaDataRepoException.NoSuchVideoException -> e

                        is SQLiteFullException -> ru.renritec.mutliplatform.shared.video.offline.videometadata.exception.VideoMetaDataRepoException.OutOfMemoryException

                        else -> ru.renritec.mutliplatform.shared.video.offline.videometadata.exception.VideoMetaDataRepoException.UnknownException
                    }
                )
            }
        }

    private fun updateMetadatas() {
        applicationScope.launch(Dispatchers.IO) {
            metadatas.update {
                // A failed read replaces the cached list with an empty one rather than keeping the
                // previous contents.
                runCatching { source.getAllVideosMeta() }.getOrDefault(emptyList())
            }
        }
    }
}
