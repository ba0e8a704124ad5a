package ru.renritec.player.downloadmanager.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.context.GlobalContext
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.datasource.MetaDataDataSource
import ru.renritec.mutliplatform.shared.video.offline.videometadata.data.models.DownloadVideoMetaData
import ru.renritec.player.downloadmanager.data.model.DownloadedVideoMetadata

/**
 * The downloaded videos' metadata as the expiry use cases read it: the SavedVideoMetadata store (video_metadata.db)
 * that the download button's metadata interactor writes before it starts a download (its id is the download's video
 * id, its dateWhenAdded the seconds of the save). That store keeps no playlist videos. Written from its callers.
 */
internal class VideoMetadataRepositoryImpl private constructor(
    private val source: MetaDataDataSource,
) : VideoMetadataRepository {

    private val metadata = MutableStateFlow<List<DownloadedVideoMetadata>>(emptyList())

    override val allMetadataAsStateFlow: StateFlow<List<DownloadedVideoMetadata>> = metadata.asStateFlow()

    override val isUpdating = MutableStateFlow(false)

    /**
     * Reads the store again before the flow is read: downloads saved since the last read are written by the app's
     * own repository. A failed read throws, so no expiry is decided on a store that was not read.
     */
    override suspend fun awaitUpdating() {
        super.awaitUpdating()
        isUpdating.value = true
        try {
            metadata.value = withContext(Dispatchers.IO) { source.getAllVideosMeta().map { it.toDownloaded() } }
        } finally {
            isUpdating.value = false
        }
    }

    override suspend fun getMetadata(videoId: String, playlistId: String?, userId: Long): Result<DownloadedVideoMetadata?> =
        runCatching {
            if (playlistId != null) return@runCatching null
            withContext(Dispatchers.IO) { source.getVideoMetaById(videoId) }
                ?.takeIf { it.userId == userId.toString() }?.toDownloaded()
        }

    override suspend fun deleteMetadata(videoId: String, playlistId: String?, userId: Long): Result<Unit> = runCatching {
        if (playlistId != null) return@runCatching
        withContext(Dispatchers.IO) {
            if (source.getVideoMetaById(videoId)?.userId == userId.toString()) source.deleteVideoMetaById(videoId)
        }
        metadata.value = metadata.value.filterNot { it.videoId == videoId }
    }

    private fun DownloadVideoMetaData.toDownloaded() = DownloadedVideoMetadata(
        metaId = id, dateWhenAdded = dateWhenAdded, videoId = id, userId = userId, title = title,
        description = description, authorId = authorId, authorName = authorName, authorAvatar = authorAvatar,
        authorSiteUrl = authorSiteUrl, isOfficial = isOfficial, previewUrl = previewUrl, publicationTs = publicationTs,
        duration = duration, pgRating = pgRating, stats = emptyList(), statsApi = emptyList(),
    )

    companion object {
        private var instance: VideoMetadataRepositoryImpl? = null

        /** The one repository of the process; a null [source] is the data source the app's Koin graph binds. */
        @Synchronized
        fun getOrCreate(coroutineScope: CoroutineScope, source: MetaDataDataSource?): VideoMetadataRepositoryImpl =
            instance ?: VideoMetadataRepositoryImpl(source ?: GlobalContext.get().get()).also { instance = it }
    }
}
